package com.ixvovex.aichitutu

import androidx.viewpager2.widget.ViewPager2
import com.ixvovex.aichitutu.activity.KeChengListActivity
import com.ixvovex.aichitutu.activity.MainActivity
import com.ixvovex.aichitutu.activity.MatchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainActivityTest : AppTest() {

    @Test
    fun showsFiveTabsAndSwitchesOnTap() {
        val main = start(MainActivity::class.java)
        assertTrue(texts(main).containsAll(listOf("首页", "羽球培训", "篮球培训", "场馆", "我的")))
        tap(main, "我的")
        assertEquals(4, main.findViewById<ViewPager2>(R.id.mViewPager2).currentItem)
    }

    @Test
    fun studyAndMatchEntriesResolveTheirRoutes() {
        val main = start(MainActivity::class.java)
        tap(main, "我的")
        tap(main, "学习")
        assertTrue(started() is KeChengListActivity)
        tap(main, "比赛")
        assertTrue(started() is MatchActivity)
    }
}
