package com.ixvovex.aichitutu

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.aichitutu.activity.*
import com.ixvovex.aichitutu.adapter.DiscoverAdapter
import com.ixvovex.aichitutu.data.*
import com.ixvovex.aichitutu.fragment.*
import com.ixvovex.aichitutu.viewbinder.*
import com.ixvovex.model.base.BaseWebActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xuexiang.xui.widget.imageview.preview.PreviewActivity
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Tall enough that the items tapped are laid out on screen.
 */
@Config(qualifiers = "h1600dp")
class RemoteContentTest : AppTest() {

    /**
     * Each round moves the main looper clock 100 ms, so delayed posts such as the end of a pull
     * animation run; idle() alone runs only what is due.
     */
    private fun pump(done: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }
    private fun rl(v: View) = v.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
    private fun n(v: View) = v.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount
    private fun host(f: Fragment): Activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .also { it.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow(); idle() }

    /** Load more as the user's pull does; done when the next page was asked for and the layout settled. */
    private fun more(v: View, page: () -> Int, total: Int) {
        // Page before the pull; done only after exactly one more page was asked for.
        val p = page()
        rl(v).autoLoadMore()
        pump { page() == p + 1 && rl(v).state == RefreshState.None }
        assertEquals(total, n(v))
    }

    private fun opens(a: Activity, text: String, cls: Class<*>, shown: String) {
        tap(a, text)
        val s = started()
        // The started screen must be of cls and show both the tapped text and shown.
        assertTrue(cls.isInstance(s) && listOf(text, shown).all { t -> texts(s).any { t in it } })
    }

    @Test
    fun peiXunTabsPageRefreshWarnOfflineAndOpenCourse() {
        val main = start(MainActivity::class.java)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val net = cm.activeNetworkInfo
        for ((i, tab, course) in listOf(Triple(1, "羽球培训", "羽毛球入门班 第1期"), Triple(2, "篮球培训", "篮球入门班 第1期"))) {
            tap(main, tab)
            val f = main.mFragmentList[i]
            val v = f.requireView()
            // The two tabs use different fragment classes, each with a page field.
            val page = { (f as? PeiXunFragment)?.page ?: (f as PeiXunFragment2).page }
            // The first page holds 10 items.
            pump { n(v) == 10 }
            opens(main, course, PeiXunDetailActivity::class.java, course)
            more(v, page, 12)
            // Worked: 10 + 2 = 12 after the first load; the second asks for a further page but
            // adds nothing.
            more(v, page, 12)
            rl(v).autoRefresh()
            // Refresh goes back to page 1 and replaces the list with the first 10.
            pump { n(v) == 10 && page() == 1 }
            shadowOf(cm).setActiveNetworkInfo(null)
            rl(v).autoRefresh()
            // Offline, the toast appears within one idle() pass, with no waiting on a fetch.
            idle()
            assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast())
            // Cleared so the next check sees the load-more toast and not this one.
            ShadowToast.reset()
            rl(v).autoLoadMore()
            pump { ShadowToast.getTextOfLatestToast() == "网络连接失败" && rl(v).state == RefreshState.None }
            // The failed load keeps the 10 items.
            assertEquals(10, n(v))
            // Network back on for the next tab.
            shadowOf(cm).setActiveNetworkInfo(net)
        }
    }

    @Test
    fun venueDetailShowsStadiumDialsAndPreviewsImages() {
        tap(start(MainActivity::class.java), "奥体中心羽毛球馆")
        val d = started()
        pump { "地址：建邺区江东中路222号" in texts(d) }
        assertTrue(texts(d).containsAll(listOf("奥体中心羽毛球馆", "场地：木地板 4 片\n灯光：LED 无眩光", "停车：免费停车2小时\n淋浴：提供热水淋浴")))
        for (b in listOf("电话咨询", "电话")) {
            tap(d, b)
            val i = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL to "tel:025-86690001", i.action to i.dataString)
        }
        click(d.findViewById(R.id.ivBanner))
        assertTrue("1/3" in texts(started() as PreviewActivity))
        val bad = start(VenueDetailActivity2::class.java, Intent(app, VenueDetailActivity2::class.java).putExtra("id", "9"))
        val l = rl(bad.window.decorView)
        Thread.sleep(500) // lets the first answer (404) come before the pull
        idle()
        // Shows a pull in progress first; the autoRefresh() that follows must still end in None.
        l.autoRefreshAnimationOnly()
        pump { l.state == RefreshState.Refreshing }
        l.autoRefresh()
        pump { l.state == RefreshState.None }
        // The failed answer leaves the title empty.
        assertEquals("", bad.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun dongtaiFeedRefreshReplacesLoadMoreAppendsAndOpensNews() {
        val f = HomeFragment()
        val a = host(f)
        val v = f.requireView()
        pump { n(v) == 10 }
        rl(v).autoLoadMore()
        // Load more appends, 10 + 2 = 12; refresh then replaces with 10.
        pump { n(v) == 12 }
        rl(v).autoRefresh()
        pump { n(v) == 10 }
        opens(a, "国羽公开赛夺冠", NewsDetailActivity::class.java, "这是第1条动态的正文")
    }

    private fun shop(a: Activity, v: View, page: () -> Int, first: Int, total: Int, title: String) {
        pump { n(v) == first }
        more(v, page, total)
        rl(v).autoRefresh()
        pump { n(v) == first && page() == 1 }
        opens(a, title, ShopDetailActivity::class.java, title)
    }

    @Test
    fun shopHostsReplaceThenAppendAndOpenDetail() {
        val b = start(BannerShopActivity::class.java)
        shop(b, b.window.decorView, { b.page }, 10, 12, "羽毛球 12只装")
        val s = start(ShopListActivity2::class.java)
        shop(s, s.window.decorView, { s.page }, 10, 12, "羽毛球 12只装")
        val h = HotFragment()
        shop(host(h), h.requireView(), { h.page }, 10, 12, "羽毛球 12只装")
        val c = CategoryChildFragment().apply { arguments = Bundle().apply { putString("category", "2") } }
        // Category 2 has only 4 items, so loading more leaves 4.
        shop(host(c), c.requireView(), { c.page }, 4, 4, "速干运动T恤")
        val reply = c.fetch(1)
        c.parentFragmentManager.beginTransaction().remove(c).commitNow()
        // The reply runs after its fragment is removed; the test passes only if that throws
        // nothing.
        reply.run()
    }

    @Test
    fun liveListShowsStatusAndTeamsByIdAndOpensMatch() {
        val f = LiveFragment()
        val a = host(f)
        pump { n(f.requireView()) == 6 }
        assertTrue(texts(a).containsAll(listOf("中超", "英超", "暂未开始", "VS", "比赛中", "中场休息", "已结束", "山东泰山", "阿森纳")))
        opens(a, "曼城", LiveDetailActivity::class.java, "曼城 VS 利物浦")
    }

    @Test
    fun standingsOfTheLeagueAndSpecialPages() {
        val j = JiFenChildFragment().apply { arguments = Bundle().apply { putString("league", "2") } }
        val a = host(j)
        pump { n(j.requireView()) == 6 }
        // Rank, team, record and points joined by two spaces.
        assertTrue("1  曼城  8胜2平1负  26分" in texts(a))
        val s = SpecialFragment()
        host(s)
        val v = s.requireView()
        pump { n(v) == 10 }
        more(v, { s.page }, 12)
        rl(v).autoRefresh()
        pump { n(v) == 10 }
    }

    @Test
    fun viewBindersAndDiscoverAdapterBindAndOpenTheirScreens() {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rv = RecyclerView(a).apply { layoutManager = LinearLayoutManager(a) }
        a.setContentView(rv)
        // Pumps until the first row of the new adapter is laid out.
        fun show(ad: RecyclerView.Adapter<*>) { rv.adapter = ad; pump { rv.childCount > 0 } }
        // The binder is registered for the item's runtime class, the only item type.
        fun <T : Any> show(item: T, b: ItemViewBinder<T, *>) = show(MultiTypeAdapter(Items(listOf(item))).apply { register(item.javaClass, b) })
        show(HomeTopItem(), HomeTopViewBinder())
        val clubs = DataManager.getClubList(a)
        // Icon i opens the club at index i of the same list.
        listOf(R.id.ivC1, R.id.ivC2, R.id.ivC3).forEachIndexed { i, id -> clickOpens(a, id, ClubDetailActivity::class.java, clubs[i].name) }
        clickOpens(a, R.id.ivBanner, NewsDetailActivity::class.java, "气氛诡异")
        show(BannerItem(), BannerViewBinder())
        clickOpens(a, R.id.ivBanner, BaseWebActivity::class.java, "运动是我们拥有的最具奇迹的药物")
        clickOpens(a, R.id.iv1, PreviewActivity::class.java, "1/16")
        show(PhotoItem().apply { data = SpecialData.ContentBean().apply { title = "集锦"; desc = "两张"; photos = "http://i.example/1.jpg|http://i.example/2.jpg" } }, PhotoItemViewBinder())
        assertTrue(texts(a).containsAll(listOf("集锦", "两张")))
        // Two |-separated photos, so the preview starts at 1/2.
        clickOpens(a, R.id.clItem, PreviewActivity::class.java, "1/2")
        val shop = ShopData.ContentBean().apply { title = "球拍"; quanhou_jiage = "9"; size = "19"; coupon_info_money = "10"; volume = "5" }
        for (b in listOf(ShopItemViewBinder(), ShopItemViewBinder2())) {
            show(ShopItem().apply { data = shop }, b)
            assertTrue(texts(a).containsAll(listOf("球拍", "¥9", "¥19", "券 ¥10", "月售5")))
            clickOpens(a, R.id.clItem, ShopDetailActivity::class.java, "球拍")
        }
        show(DiscoverAdapter(mutableListOf(DiscoverBean().apply { id = "7"; title = "发现"; createtime = "2021-07-01" })))
        assertTrue(texts(a).containsAll(listOf("发现", "2021-07-01")))
        clickOpens(a, R.id.clItem, BaseWebActivity::class.java, "发现")
    }

    private fun clickOpens(a: Activity, id: Int, cls: Class<*>, shown: String) {
        click(a.findViewById(id))
        val s = started()
        assertTrue(cls.isInstance(s) && texts(s).any { shown in it })
    }

    /** The layout shows a pull in progress; the parser given bad text must end it and leave the list. */
    private fun fails(v: View, load: Boolean, run: () -> Unit) {
        pump { n(v) > 0 }
        val k = n(v)
        val l = rl(v)
        // Shows the pull without the layout's own fetch, so only the bad text decides how it ends.
        if (load) l.autoLoadMoreAnimationOnly() else l.autoRefreshAnimationOnly()
        pump { l.state == if (load) RefreshState.Loading else RefreshState.Refreshing }
        run()
        pump { l.state == RefreshState.None }
        // The item count is unchanged by the failure.
        assertEquals(k, n(v))
    }

    @Test
    fun badStatusUnparsableTextOrUnreachableServerJustEndThePull() {
        val main = start(MainActivity::class.java)
        tap(main, "羽球培训")
        val p = main.mFragmentList[1] as PeiXunFragment
        val b = start(BannerShopActivity::class.java)
        val s = start(ShopListActivity2::class.java)
        val h = HotFragment(); val c = CategoryChildFragment(); val j = JiFenChildFragment(); val lv = LiveFragment(); val sp = SpecialFragment()
        listOf(h, c, j, lv, sp).forEach { host(it) }
        // Empty text, non-JSON, and a JSON error answer.
        for (bad in listOf("", "<html>", """{"code_key":"fail","status":500,"code":1}""")) {
            // run() is called directly on the test thread, not started as a thread.
            fails(p.requireView(), false) { PeiXunRecThread(bad, p).run() }
            fails(p.requireView(), true) { PeiXunLoadMoreThread(bad, p).run() }
            fails(b.window.decorView, true) { BannerShopRecThread(bad, b).run() }
            fails(s.window.decorView, false) { ShopListRecThread(bad, s).run() }
            fails(h.requireView(), true) { HotRecThread(bad, h).run() }
            fails(c.requireView(), false) { CategoryChildRecThread(bad, c).run() }
            fails(j.requireView(), false) { JiFenChildRecThread(bad, j).run() }
            fails(lv.requireView(), false) { LiveRecThread(bad, lv).run() }
            fails(sp.requireView(), true) { SpecialRecThread(bad, sp).run() }
        }
        val port = System.setProperty("http.proxyPort", "9")
        // The proxy port is changed for one real pull, so the fetch cannot reach the server; the
        // old value is restored even if the check fails.
        try { fails(p.requireView(), false) { rl(p.requireView()).autoRefresh() } } finally { System.setProperty("http.proxyPort", port) }
    }
}
