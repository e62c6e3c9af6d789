package com.ixvovex.aichitutu

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.ixvovex.aichitutu.activity.KeChengListActivity
import com.ixvovex.aichitutu.activity.MainActivity
import com.ixvovex.aichitutu.activity.MatchActivity
import com.ixvovex.model.util.LiveDataBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {
    /**
     * Drawable resource of each tab icon, in view-tree order.
     */
    private fun icons(v: View): List<Int> = if (v is ImageView && v.id == R.id.title_img) listOf(shadowOf(v.drawable).createdFromResId)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { icons(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun showsFiveTabsAndSwitchesOnTap() {
        val main = start(MainActivity::class.java)
        assertTrue(texts(main).containsAll(listOf("首页", "羽球培训", "篮球培训", "场馆", "我的")))
        tap(main, "我的")
        assertEquals(4, main.findViewById<ViewPager2>(R.id.mViewPager2).currentItem)
        assertEquals(listOf(R.mipmap.tab11, R.mipmap.tab22, R.mipmap.tab33, R.mipmap.tab44, R.mipmap.tab5), icons(main.window.decorView))
    }

    @Test
    fun studyAndMatchEntriesResolveTheirRoutes() {
        val main = start(MainActivity::class.java)
        tap(main, "我的")
        // Both entries are on the 我的 page, which stays shown for both taps.
        tap(main, "学习")
        assertTrue(started() is KeChengListActivity)
        tap(main, "比赛")
        assertTrue(started() is MatchActivity)
    }

    @Test
    fun liveDataBusKeysSwitchPages() {
        val pager = start(MainActivity::class.java).findViewById<ViewPager2>(R.id.mViewPager2)
        // Pages 2, 3, 1 in this order, so each key moves the pager to a new page.
        mapOf("more_knowledge" to 2, "more_project" to 3, "more_success" to 1).forEach { (key, page) ->
            LiveDataBus.get().with(key, Boolean::class.java).postValue(true)
            // postValue delivers through the main looper, so it must run before the page is read.
            idle()
            assertEquals(key, page, pager.currentItem)
        }
    }
}
