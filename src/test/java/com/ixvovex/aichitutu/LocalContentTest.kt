package com.ixvovex.aichitutu

import android.app.Activity
import android.view.*
import android.webkit.WebView
import android.widget.*
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.*
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.aichitutu.R.id.*
import com.ixvovex.aichitutu.activity.*
import com.ixvovex.aichitutu.adapter.VideoAdapter
import com.ixvovex.aichitutu.fragment.*
import com.ixvovex.aichitutu.util.CalendarUtil
import com.ixvovex.aichitutu.view.SampleCoverVideo
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.data.MatchData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.user.activity.LoginActivity
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.SPUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.*

class LocalContentTest : AppTest() {
    // Read through a getter, so each use goes to the session of the current test's Application.
    private val dao get() = ThirdLibManager.greenDaoSession.matchDataDao
    private fun main() = start(MainActivity::class.java)
    private fun Activity.tv(id: Int) = findViewById<TextView>(id).text.toString()
    // Clicks the ids in the order given and runs the main looper after each.
    private fun Activity.c(vararg ids: Int) = ids.forEach { click(findViewById(it)) }
    private fun Activity.score() = tv(tvA) + ":" + tv(tvB)
    private fun Activity.title() = findViewById<CommonTitleBar>(titleBar)
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView
    // Takes the next started intent off the queue and gives it as "action data".
    private fun dial() = shadowOf(app).nextStartedActivity.let { "${it.action} ${it.data}" }
    private fun toasts() = ShadowToast.shownToastCount()
    private fun rows() = dao.loadAll().map { listOf(it.type, it.title, it.score) }
    // First EditText found depth-first, or null when the view holds none.
    private fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }

    private fun inDialog(text: String) {
        var v: View = find(dialog(), text)!!
        // Unlike tap(), this walk has no stop at the root, so the text must sit inside a clickable
        // view.
        while (!v.isClickable) v = v.parent as View
        click(v)
    }

    // The add button opens a dialog listing the boards; the chosen item starts one, which is then
    // launched.
    private fun board(main: Activity, item: String): Activity { main.c(ivAdd); inDialog(item); return started() }

    private fun recordsAndSave(b: Activity, title: String, row: List<String>) {
        // The right title button opens the records list; taking that start off the queue keeps
        // later started() calls on new starts.
        click(b.title().rightImageButton)
        assertTrue(started() is MatchActivity)
        b.c(tvSave)
        inDialog("确定")
        // An empty title is refused with a toast and writes no row.
        assertEquals("请填入比赛标题", ShadowToast.getTextOfLatestToast())
        assertTrue(rows().isEmpty())
        edit(dialog())!!.setText(title)
        inDialog("确定")
        assertEquals(listOf(row), rows())
        // A titled save stores exactly one row and closes the board.
        assertTrue(b.isFinishing)
    }

    private fun tabs(a: Activity, fm: FragmentManager, tabs: List<String> = listOf("乒乓球教学", "羽毛球教学", "排球教学", "篮球教学", "足球教学"), mark: String = "入门") = tabs.forEachIndexed { i, tab ->
        tap(a, tab)
        // Pages are found by the pager's "f" + position tag; each must hold two titles with the
        // mark, all starting with the tab name less its 教学 suffix.
        val titles = texts(fm.findFragmentByTag("f$i")!!.requireView()).filter { mark in it }
        assertTrue(tab, titles.size == 2 && titles.all { it.startsWith(tab.removeSuffix("教学")) })
    }

    /** Back on the first tab, whose page the pager dropped on the way: it asks again and must get a new fragment. */
    private fun backToFirst(a: Activity, fm: FragmentManager, built: List<Fragment>, tab: String) {
        tap(a, tab)
        // The page at position 0 must be added and must not be one of the instances built at
        // start.
        assertTrue(fm.findFragmentByTag("f0")!!.let { it.isAdded && it !in built })
    }

    private fun host(f: Fragment) = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow(); idle()
    }

    // The hosted fragment is the only one added; its child manager holds the pager's pages.
    private fun AppCompatActivity.child() = supportFragmentManager.fragments[0].childFragmentManager

    @Test
    fun homeVenuesAndBanner() {
        val main = main()
        assertTrue(texts(main).containsAll(listOf("奥体中心羽毛球馆", "江滨全民健身中心", "¥120")))
        tap(main, "市体育馆篮球场")
        val venue = shadowOf(app).nextStartedActivity
        // One check for both parts: the class must be VenueDetailActivity2 and the id extra "2".
        assertEquals(VenueDetailActivity2::class.java.name + "2", venue.component!!.className + venue.getStringExtra("id"))
        main.c(ivBanner)
        val web = started() as BaseWebActivity
        assertTrue("托管班暑假班" in texts(web))
        assertEquals("http://www.banner-host.example/index.php?m=Api&c=User&a=news&id=26", shadowOf(web.findViewById<WebView>(mWebView)).lastLoadedUrl)
    }

    @Test
    fun coachDetailAndJoinNeedsLogin() {
        val main = main()
        main.c(clJl)
        val list = started() as TeacherListActivity
        tap(list, "王建国(教龄：8年）")
        // This coach lists one sport, so the second sport field is hidden.
        assertEquals(View.GONE, started().findViewById<View>(tvSport2).visibility)
        tap(list, "李晓明(教龄：12年）")
        val t = started()
        assertEquals(listOf("李晓明", "篮球国家一级裁判", "曾任大学校队主教练，注重团队配合与体能训练。", "12年", "篮球", "足球"),
            listOf(tvName, tvDesc, tvDesc2, tvOld, tvSport, tvSport2).map { t.tv(it) })
        t.c(tvJoin)
        assertTrue(started() is LoginActivity)
        SPUtils.put(app, SPKeys.getUserInfoKey(app), 1L)
        // With a user-info value stored, the same tap dials the coach instead of opening login.
        t.c(tvJoin)
        assertEquals("android.intent.action.DIAL tel:13800000002", dial())
    }

    @Test
    fun clubsOpenTheirDetail() {
        val main = main()
        main.c(clClub)
        tap(started() as ClubListActivity, "龙蟠篮球俱乐部")
        assertTrue(texts(started() as ClubDetailActivity).containsAll(listOf("龙蟠篮球俱乐部", "南京市玄武区龙蟠路2号", "热度 960", "成员 64")))
    }

    @Test
    fun sportIconsOpenTheirCourseLists() {
        val main = main()
        var list: Activity = main
        mapOf(ivC1 to "足球", ivC2 to "排球", ivC3 to "乒乓球", ivC4 to "篮球", ivC5 to "羽毛球").forEach { (icon, sport) ->
            main.c(icon)
            list = started() as VideoListActivity
            val titles = texts(list).filter { "入门" in it }
            assertEquals("${sport}教学", list.title().centerTextView.text)
            assertTrue(sport, titles.size == 2 && titles.all { it.startsWith(sport) })
        }
        // list is the last one opened in the loop, the badminton list, since mapOf keeps insertion
        // order.
        tap(list, "羽毛球入门：米字步法")
        assertTrue("米字步法的启动、移动与回位练习。" in texts(started() as VideoDetailActivity))
    }

    @Test
    fun venueTabDetailDials() {
        val main = main()
        tap(main, "场馆")
        tap(main, "奥体中心羽毛球馆·羽毛球场")
        val v = started() as VenueDetailActivity
        assertEquals(listOf("张经理", "奥体中心羽毛球馆", "江苏省南京市建邺区江东中路222号", "025-86690001"), listOf(tvName, tvTitle, tvAddress, tvPhone).map { v.tv(it) })
        for (id in listOf(clPhone, tvCall)) { v.c(id); assertEquals("android.intent.action.DIAL tel:025-86690001", dial()) }
    }

    @Test
    fun footballBoard() {
        val b = board(main(), "足球") as JiFenFootBallActivity
        b.c(tvC1, tvD1)
        // Minus buttons at 0:0 each toast and leave the score as it is.
        assertEquals(2, toasts())
        assertEquals("再减就是负数了！", ShadowToast.getTextOfLatestToast())
        b.c(tvA1, tvA1, tvB1, tvD1, tvC1)
        // Worked: A +1 +1, B +1, D takes B to 0, C takes A to 1, so 1:0.
        assertEquals("1:0", b.score())
        b.c(tvClear)
        assertEquals("0:0", b.score())
        b.c(tvA1, tvB1, tvB1)
        recordsAndSave(b, "周末友谊赛", listOf("足球", "周末友谊赛", "1:2"))
        // The stored time has minute precision, as yyyy-MM-dd HH:mm.
        assertTrue(dao.loadAll()[0].time.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
    }

    @Test
    fun basketballBoard() {
        val b = board(main(), "篮球") as JiFenActivity
        b.c(tvC1, tvC2, tvC3, tvD1, tvD2, tvD3)
        // All six minus buttons at zero toast, six toasts in all.
        assertEquals(6, toasts())
        b.c(tvA1, tvA2, tvA3, tvB1, tvB2, tvB3)
        // 1 + 2 + 3 = 6 on each side.
        assertEquals("6:6", b.score())
        b.c(tvC1, tvC3, tvC2, tvD3, tvD2)
        // A: 6 − 1 − 3 − 2 = 0; B: 6 − 3 − 2 = 1.
        assertEquals("0:1", b.score())
        b.c(tvA3, tvClear)
        // Clear wipes even a point just added.
        assertEquals("0:0", b.score())
        b.c(tvA3, tvB2)
        recordsAndSave(b, "校队对抗", listOf("篮球", "校队对抗", "3:2"))
    }

    @Test
    fun ballBoardsKeepPointsAndSets() {
        val main = main()
        // Three boards opened from the same home screen, each with its own title.
        val boards = listOf("羽毛球", "乒乓球", "排球").map { board(main, it) as JiFenBallActivity }
        assertEquals(listOf("羽毛球计分板", "乒乓球计分板", "排球计分板"), boards.map { it.title().centerTextView.text.toString() })
        val b = boards[2]
        fun both() = b.score() + " " + b.tv(tvC) + ":" + b.tv(tvD)
        // Four minus buttons at zero, two for points and two for sets, each toast.
        b.c(tvC1, tvD1, tvG1, tvH1)
        assertEquals(4, toasts())
        b.c(tvA1, tvA1, tvB1, tvC1, tvE1, tvE1, tvF1, tvG1, tvF1, tvH1)
        // Points: A 2 − 1 = 1, B 1; sets: A 2 − 1 = 1, B 1 + 1 − 1 = 1.
        assertEquals("1:1 1:1", both())
        b.c(tvClear)
        // tvClear resets the points only; the sets stay 1:1.
        assertEquals("0:0 1:1", both())
        b.c(tvA1, tvClear2)
        // tvClear2 resets the sets only; the new point stays.
        assertEquals("1:0 0:0", both())
        b.c(tvE1, tvE1, tvF1)
        // The saved score is the sets, 2:1, not the points.
        recordsAndSave(b, "区排球赛", listOf("排球", "区排球赛", "2:1"))
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun matchRecordsRows() {
        val types = listOf("足球", "排球", "乒乓球", "篮球", "羽毛球")
        // Row i gets score "i:1" and day i, so every row's texts differ.
        types.forEachIndexed { i, t -> dao.insert(MatchData(null, t, "第${i}场", "$i:1", "2024-05-0$i 10:00")) }
        val rv = start(MatchActivity::class.java).findViewById<RecyclerView>(mRecyclerView)
        val icons = listOf(R.mipmap.home1, R.mipmap.home2, R.mipmap.home3, R.mipmap.home4, R.mipmap.home5)
        types.indices.forEach { i ->
            val row = rv.getChildAt(i)
            assertEquals(listOf("第${i}场", "比分 （$i:1）", "2024-05-0$i 10:00"), texts(row))
            // Each type has its own icon, in the order of types.
            assertEquals(icons[i], shadowOf(row.findViewById<ImageView>(ivCover).drawable).createdFromResId)
        }
    }

    @Test
    fun studyRouteTabsAndRefresh() {
        // Started through the route alone, with no activity in hand.
        ARouterUtil.toVideoActivity()
        val k = started() as KeChengListActivity
        tabs(k, k.supportFragmentManager)
        val page = k.supportFragmentManager.findFragmentByTag("f4")!!.requireView()
        val adapter = page.findViewById<RecyclerView>(mRecyclerView).adapter as VideoAdapter
        // Emptied first so only the refresh can bring the first item back; page f4 is the football
        // tab.
        adapter.setList(null)
        page.findViewById<SmartRefreshLayout>(mRefreshLayout).autoRefresh()
        idle()
        assertEquals("足球入门：脚内侧传球", adapter.data[0].title)
        backToFirst(k, k.supportFragmentManager, k.mFragmentList, "乒乓球教学")
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun videoFragmentOpensPlayer() {
        val a = host(VideoFragment())
        assertTrue("视频集锦" in texts(a))
        tabs(a, a.child(), listOf("乒乓球", "羽毛球", "篮球", "足球"), "集锦")
        tap(a, "足球集锦：本周十佳进球")
        val d = started() as Video2DetailActivity
        val player = d.findViewById<SampleCoverVideo>(mSampleCoverVideo)
        assertEquals("足球集锦：本周十佳进球", d.tv(tvTitle))
        assertEquals("http://video.content.example/3-1.mp4", player.url)
        // The cover loads off the main thread, so wait until it is set.
        waitUntil { player.coverImage.drawable != null }
        backToFirst(a, a.child(), (a.supportFragmentManager.fragments[0] as VideoFragment).mFragmentList, "乒乓球")
    }

    @Test
    fun videoFragment2Tabs() {
        val a = host(VideoFragment2())
        assertTrue("视频教学" in texts(a))
        tabs(a, a.child())
        backToFirst(a, a.child(), (a.supportFragmentManager.fragments[0] as VideoFragment2).mFragmentList, "乒乓球教学")
    }

    @Test
    fun calendarUtilDocumentedResults() {
        val c = CalendarUtil
        // Millisecond units: minute, hour, day.
        val m = 60_000L; val h = 60 * m; val d = 24 * h
        fun ago(ms: Long, p: String = "yyyy-MM-dd HH:mm:ss") = SimpleDateFormat(p, Locale.getDefault()).format(Date(System.currentTimeMillis() - ms))
        assertEquals(listOf(ago(0, "yyyy-MM-dd HH:mm"), ago(0, "yyyyMMdd").toInt(), 20240101, 20240101, "2024-01-01", "2024年01月01日", "星期一", "星期日"),
            listOf(c.nowDateTime, c.getDate(c.getDate(1)), c.getDate(c.getDate(20240101)), c.getDate(c.getCalendar(20240101).time), c.getDate2(c.getDate(20240101)), c.getDate3(20240101), c.getWeek(20240101), c.getWeek(20240107)))
        assertEquals(listOf("刚刚", "5分钟前", "3小时前", ago(2 * d, "yyyy年MM月dd日"), "x"), listOf(0L, 5 * m, 3 * h, 2 * d).map { c.getTimeSpan(ago(it)) } + c.getTimeSpan("x"))
        val late = ago(d, "yyyy-MM-dd") + " 23:59" // yesterday, less than 24 hours ago
        val t2 = listOf(0L, 3 * d, 7 * d, 10 * d).map { ago(it, "yyyy-MM-dd HH:mm") }
        // Today gives the time, three days back the weekday, seven or more days back month and
        // day, the late time 昨天, and unparsable text comes back as is.
        assertEquals(listOf(ago(0, "HH:mm"), c.getWeek(ago(3 * d, "yyyyMMdd").toInt()), ago(7 * d, "MM-dd"), ago(10 * d, "MM-dd"), "昨天", "x"), (t2 + late + "x").map { c.getTimeSpan2(it) })
        // Dates in the current year drop the year.
        fun y(ms: Long) = if (ago(ms).take(4) == ago(0).take(4)) "MM-dd HH:mm" else "yyyy-MM-dd HH:mm"
        // dropLast(5) cuts the HH:mm part, so yesterday's date is joined with 23:59.
        assertEquals(listOf(ago(0, "HH:mm"), ago(2 * d, y(2 * d)), ago(d, y(d)).dropLast(5) + "23:59", "2000-01-02 03:04", "x"),
            listOf(ago(0), ago(2 * d), "$late:59", "2000-01-02 03:04:05", "x").map { c.getGiftReceiverTime(it) })
        // Worked: 10 minutes gives 刚刚, 45 minutes already 1小时前, 5 hours 5小时前; ten days back and
        // bad text come back unchanged.
        assertEquals(listOf("刚刚", "1小时前", "5小时前", t2[3], "x"), listOf(10 * m, 45 * m, 5 * h).map { c.getTime(ago(it, "yyyy-MM-dd HH:mm")) } + listOf(t2[3], "x").map { c.getTime(it) })
        val s = "2024-03-05 08:09:10"
        // getIntervalTime is true for a past date and false for today and for unparsable text.
        assertEquals(listOf("2024年03月 08:09", "05", "星期二", "", "x", true, false, false),
            listOf(c.getDiaryTime(s), c.getDiaryDay(s), c.getDiaryWeek(s), c.getDiaryTime(null), c.getDiaryDay("x")) + listOf("2000-01-01", ago(0, "yyyy-MM-dd"), "x").map { c.getIntervalTime(it) })
    }
}
