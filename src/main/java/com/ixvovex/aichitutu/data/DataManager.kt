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
        val type = object : TypeToken<ArrayList<DiscoverBean>>() {}.type
        mDiscoverList.addAll(gson.fromJson(InputStreamReader(context.assets.open("$name.json")),type))
        return mDiscoverList
    }

    fun getVideoList(context: Context, name: String): MutableList<VideoBean> {
        mVideoList = ArrayList()
        val type = object : TypeToken<ArrayList<VideoBean>>() {}.type
        mVideoList.addAll(gson.fromJson(InputStreamReader(context.assets.open("$name.json")),type))
        return mVideoList
    }

    fun getClubList(context: Context): MutableList<ClubBean> {
        mClubList = ArrayList()
        val type = object : TypeToken<ArrayList<ClubBean>>() {}.type
        mClubList.addAll(gson.fromJson(InputStreamReader(context.assets.open("club.json")),type))
        return mClubList
    }

    fun getTeacherList(context: Context): MutableList<TeacherBean> {
        mTeacherList = ArrayList()
        val type = object : TypeToken<ArrayList<TeacherBean>>() {}.type
        mTeacherList.addAll(gson.fromJson(InputStreamReader(context.assets.open("teacher.json")),type))
        return mTeacherList
    }

    @Throws(IOException::class)
    fun getAdvanceList(context: Context): MutableList<VideoBean2> {
        mAdvanceList = ArrayList()
        val type = object : TypeToken<ArrayList<VideoBean2>>() {}.type
        mAdvanceList.addAll(gson.fromJson(InputStreamReader(context.assets.open("video.json")),type))
        return mAdvanceList
    }

    fun getVideo2List(context: Context, id: String): MutableList<VideoBean2> {
        mVideo2List = ArrayList()
        val type = object : TypeToken<ArrayList<VideoBean2>>() {}.type
        mVideo2List.addAll(gson.fromJson(InputStreamReader(context.assets.open("video${id}.json")),type))
        return mVideo2List
    }

    fun getVenueList(context: Context): MutableList<VenueBean> {
        mVenueList = ArrayList()
        val type = object : TypeToken<ArrayList<VenueBean>>() {}.type
        mVenueList.addAll(gson.fromJson(InputStreamReader(context.assets.open("venue.json")),type))
        return mVenueList
    }

    fun getVenueList2(context: Context): MutableList<VenueBean2> {
        mVenueList2 = ArrayList()
        val type = object : TypeToken<ArrayList<VenueBean2>>() {}.type
        mVenueList2.addAll(gson.fromJson(InputStreamReader(context.assets.open("venue2.json")),type))
        return mVenueList2
    }
}
