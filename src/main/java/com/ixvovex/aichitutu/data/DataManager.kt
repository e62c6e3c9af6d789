/*
 * Loads lists of beans from JSON files in the app's assets, using one shared Gson instance that is
 * created on first use. Each getter builds a TypeToken for an ArrayList of its bean type, opens
 * the asset, parses the whole array and returns it. Every call replaces the matching field with a
 * fresh list, so a list returned earlier is no longer the one the object holds. Some getters read
 * fixed file names, while others build the name from a caller's string.
 */
package com.ixvovex.aichitutu.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader

object DataManager {
    private val gson: Gson by lazy { Gson() }
    private var mDiscoverList: MutableList<DiscoverBean> = ArrayList()
    private var mVideoList: MutableList<VideoBean> = ArrayList()
    private var mClubList: MutableList<ClubBean> = ArrayList()
    private var mTeacherList: MutableList<TeacherBean> = ArrayList()
    private var mAdvanceList: MutableList<VideoBean2> = ArrayList()
    private var mVideo2List: MutableList<VideoBean2> = ArrayList()
    private var mVenueList: MutableList<VenueBean> = ArrayList()
    private var mVenueList2: MutableList<VenueBean2> = ArrayList()

    fun getDiscoverList(context: Context, name: String): MutableList<DiscoverBean> {
        mDiscoverList = ArrayList()
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise lose, so Gson builds DiscoverBean objects rather than maps.
        val type = object : TypeToken<ArrayList<DiscoverBean>>() {}.type
        // For a name of "discover" this opens discover.json in assets, and use closes the reader
        // after parsing, even when parsing throws.
        mDiscoverList.addAll(InputStreamReader(context.assets.open("$name.json")).use { gson.fromJson(it, type) })
        return mDiscoverList
    }

    fun getVideoList(context: Context, name: String): MutableList<VideoBean> {
        mVideoList = ArrayList()
        val type = object : TypeToken<ArrayList<VideoBean>>() {}.type
        mVideoList.addAll(InputStreamReader(context.assets.open("$name.json")).use { gson.fromJson(it, type) })
        return mVideoList
    }

    fun getClubList(context: Context): MutableList<ClubBean> {
        mClubList = ArrayList()
        val type = object : TypeToken<ArrayList<ClubBean>>() {}.type
        mClubList.addAll(InputStreamReader(context.assets.open("club.json")).use { gson.fromJson(it, type) })
        return mClubList
    }

    fun getTeacherList(context: Context): MutableList<TeacherBean> {
        mTeacherList = ArrayList()
        val type = object : TypeToken<ArrayList<TeacherBean>>() {}.type
        mTeacherList.addAll(InputStreamReader(context.assets.open("teacher.json")).use { gson.fromJson(it, type) })
        return mTeacherList
    }

    /**
     * Only this getter declares IOException for Java callers, though assets.open can throw it in
     * the others too.
     */
    @Throws(IOException::class)
    fun getAdvanceList(context: Context): MutableList<VideoBean2> {
        mAdvanceList = ArrayList()
        val type = object : TypeToken<ArrayList<VideoBean2>>() {}.type
        mAdvanceList.addAll(InputStreamReader(context.assets.open("video.json")).use { gson.fromJson(it, type) })
        return mAdvanceList
    }

    fun getVideo2List(context: Context, id: String): MutableList<VideoBean2> {
        mVideo2List = ArrayList()
        val type = object : TypeToken<ArrayList<VideoBean2>>() {}.type
        // An id of "2" reads video2.json, while getAdvanceList parses video.json into the same
        // bean type.
        mVideo2List.addAll(InputStreamReader(context.assets.open("video${id}.json")).use { gson.fromJson(it, type) })
        return mVideo2List
    }

    fun getVenueList(context: Context): MutableList<VenueBean> {
        mVenueList = ArrayList()
        val type = object : TypeToken<ArrayList<VenueBean>>() {}.type
        mVenueList.addAll(InputStreamReader(context.assets.open("venue.json")).use { gson.fromJson(it, type) })
        return mVenueList
    }

    fun getVenueList2(context: Context): MutableList<VenueBean2> {
        mVenueList2 = ArrayList()
        val type = object : TypeToken<ArrayList<VenueBean2>>() {}.type
        mVenueList2.addAll(InputStreamReader(context.assets.open("venue2.json")).use { gson.fromJson(it, type) })
        return mVenueList2
    }
}
