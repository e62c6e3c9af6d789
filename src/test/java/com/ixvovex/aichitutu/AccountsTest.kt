/*
 * Drives the account screens under Robolectric as a user would, starting from the "我的" tab of
 * MainActivity. The tests cover register, login, profile edits, logout and account deletion, then
 * the cache, about, agreement, feedback and update entries. Checks read the greenDAO user table,
 * the logged-in id in shared preferences, and the latest toast or dialog. Timed steps advance the
 * paused main looper's clock instead of sleeping.
 */
package com.ixvovex.aichitutu

import android.app.Activity
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.bumptech.glide.load.engine.cache.DiskCache
import com.ixvovex.aichitutu.activity.MainActivity
import com.ixvovex.model.base.PrivacyWebActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class AccountsTest : AppTest() {
    private val phone = "13800138000"
    private val pwd = "secret1"
    /**
     * A getter, so each read uses the session that the current test's Application created.
     */
    private val dao get() = ThirdLibManager.greenDaoSession.userDataDao
    /**
     * 0 when nobody is logged in, as the login test asserts.
     */
    private val uid get() = SPUtils.getLong(app, SPKeys.getUserInfoKey(app))

    /**
     * Runs main-looper tasks due within ms of paused time, such as delayed posts after a submit.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun fill(a: Activity, vararg v: Pair<Int, String>) = v.forEach { a.findViewById<EditText>(it.first).setText(it.second) }
    /**
     * Lets 1.5 s of looper time pass so the screen's delayed handlers finish.
     */
    private fun submit(a: Activity, id: Int) { click(a.findViewById(id)); later(1500) }
    private fun mine() = start(MainActivity::class.java).also { tap(it, "我的") }
    /**
     * The header opens the login screen while logged out and the user info screen while logged in.
     */
    private fun header(main: Activity): Activity { click(main.findViewById(R.id.clHeader)); return started() }
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * The text must be in the latest dialog; the click goes to its nearest clickable ancestor.
     */
    private fun dialogTap(text: String) {
        var v: View = find(dialog(), text) ?: throw AssertionError("no \"$text\" in dialog")
        while (!v.isClickable) v = v.parent as View
        click(v)
    }

    /**
     * Depth-first, so it returns the first EditText in child order, or null if there is none.
     */
    private fun firstEdit(v: View): EditText? = v as? EditText
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstEdit(g.getChildAt(it)) } }

    /** Opens register from the login screen and fills a valid form, agreement ticked. */
    private fun form(login: Activity): Activity {
        tap(login, "还没有账号？立即注册")
        // tvPolicy toggles the agreement, so one click on a fresh form leaves it ticked.
        return started().also { valid(it); click(it.findViewById(R.id.tvPolicy)) }
    }

    private fun valid(a: Activity) = fill(a, R.id.edtPhone to phone, R.id.edtName to "Tom", R.id.edtPassword to pwd, R.id.edtPassword2 to pwd)

    private fun login(a: Activity, p: String = pwd, ph: String = phone) {
        fill(a, R.id.edtPhone to ph, R.id.edtPassword to p)
        click(a.findViewById(R.id.btnLogin))
    }

    /**
     * Registers, logs in on the same login screen and returns MainActivity, so the test starts
     * logged in.
     */
    private fun loggedIn() = mine().also { val l = header(it); submit(form(l), R.id.btnRegister); login(l) }

    @Test
    fun registerChecksEveryFieldThenStoresTheNewPhoneOnce() {
        val login = header(mine())
        val reg = form(login)
        // Each case fills a valid form, breaks one field and expects that field's toast; the "123"
        // case shows that length is checked after emptiness.
        for ((f, msg) in listOf(R.id.edtPhone to "1234" to "请输入正确的手机号！", R.id.edtName to "" to "用户名不可以为空！",
                R.id.edtPassword to "" to "密码不可以为空！", R.id.edtPassword to "123" to "请输入大于六位数的密码！",
                R.id.edtPassword2 to "other12" to "2次密码输入不正确")) {
            valid(reg); fill(reg, f); submit(reg, R.id.btnRegister)
            assertEquals(msg, toast())
        }
        // Clicking tvPolicy a second time unticks the agreement, so it is the only error left.
        valid(reg); click(reg.findViewById(R.id.tvPolicy)); submit(reg, R.id.btnRegister)
        assertEquals("请同意并勾选“用户服务协议”！", toast())
        // None of the refused submissions wrote a user.
        assertEquals(0L, dao.count())
        // Get code fills a six-digit code before the successful submission.
        submit(reg, R.id.btnGetCode)
        assertTrue(text(reg, R.id.edtCode).matches(Regex("\\d{6}")))
        click(reg.findViewById(R.id.tvPolicy)); submit(reg, R.id.btnRegister)
        assertTrue(reg.isFinishing)
        assertEquals("Tom", dao.load(phone.toLong()).userName)
        // The stored password differs from the typed one because PasswordUtil keeps only its
        // salted hash.
        assertNotEquals(pwd, dao.load(phone.toLong()).password)
        // register_success prefilled the phone on the login screen.
        assertEquals(phone, text(login, R.id.edtPhone))
        submit(form(login), R.id.btnRegister)
        // Registering the same phone again is refused and adds no second row.
        assertEquals("该手机号已注册！", toast())
        assertEquals(1L, dao.count())
    }

    @Test
    fun loginRefusesWrongPasswordAndUnknownPhoneThenShowsTheUser() {
        val main = mine()
        val l = header(main)
        submit(form(l), R.id.btnRegister)
        // A wrong password and an unknown phone both leave uid at 0.
        login(l, "wrong12")
        assertEquals("密码错误！", toast())
        login(l, ph = "13900000000")
        assertEquals("该手机号未注册！", toast())
        assertEquals(0L, uid)
        login(l)
        assertEquals(phone.toLong(), uid)
        // The header shows the name and the default signature.
        assertEquals(listOf("Tom", "暂无签名"), texts(main.findViewById<View>(R.id.clHeader)))
    }

    @Test
    fun userInfoEditsAreStoredAndShownOnReopening() {
        val main = loggedIn()
        val info = header(main)
        for ((row, v) in listOf(R.id.rlUserName to "Jerry", R.id.rlSign to "Hello")) {
            click(info.findViewById(row))
            // The edit box inside the dialog takes the new value, and "确定" saves it.
            firstEdit(dialog())!!.setText(v)
            dialogTap("确定")
        }
        click(info.findViewById(R.id.rlGender)); dialogTap("女")
        click(info.findViewById(R.id.rlUserAvatar))
        // Calls the picker's result listener directly with a cropped path, as the picker would on
        // return.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { cutPath = "/sdcard/cut.png" }))
        idle()
        assertEquals("/sdcard/cut.png", dao.load(phone.toLong()).portrait)
        // Reopening the info screen shows the stored values.
        val again = header(main)
        assertEquals(listOf("Jerry", "Hello", "女"), listOf(R.id.tvUsername, R.id.tvSign, R.id.tvGender).map { text(again, it) })
        assertEquals(listOf("Jerry", "Hello"), texts(main.findViewById<View>(R.id.clHeader)))
    }

    @Test
    fun quitLogsOutAndCancelDeletesTheUser() {
        val main = loggedIn()
        // btnQuit logs out, and the header name returns to "登录/注册".
        submit(header(main), R.id.btnQuit)
        assertEquals("登录/注册", text(main, R.id.tvName))
        login(header(main))
        // "注销" in the confirmation dialog deletes the account; later lets its delayed work run.
        click(header(main).findViewById(R.id.btnLoginOut)); dialogTap("注销"); later(1500)
        assertEquals("登录/注册", text(main, R.id.tvName))
        login(header(main))
        // Logging in again fails because the row is gone.
        assertEquals("该手机号未注册！", toast())
        assertEquals(0L, uid)
    }

    @Test
    fun clearCacheEmptiesGlideCacheThenTellsAndUpdatesTheSize() {
        // Writes 4096 bytes into Glide's default disk-cache folder, so the shown size has a known
        // value.
        File(app.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR).apply { mkdirs() }.resolve("img").writeBytes(ByteArray(4096))
        val main = mine()
        assertEquals(Formatter.formatFileSize(app, 4096), text(main, R.id.tvClear))
        click(main.findViewById(R.id.tvClear))
        // Clearing finishes off the main thread, so waitUntil polls until the success dialog
        // appears.
        waitUntil { "清理成功" in texts(dialog()) }
        assertFalse(File(app.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR).resolve("img").exists())
        // After clearing, the label shows zero bytes.
        assertEquals(Formatter.formatFileSize(app, 0), text(main, R.id.tvClear))
    }

    @Test
    fun aboutUsShowsNameAndVersionAndLinksThePolicies() {
        val main = mine()
        tap(main, "关于我们")
        val about = started()
        val all = texts(about).joinToString()
        // all is passed as the failure message.
        assertTrue(all, "爱吃兔兔" in all && "版本号：1.0.0" in all)
        for ((id, title) in listOf(R.id.tvUser to "用户协议", R.id.tvPrivacy to "隐私政策")) {
            click(about.findViewById(id))
            // Each link opens a page that shows its title.
            assertTrue(title in texts(started()))
        }
    }

    @Test
    fun agreementAndPrivacyPagesLoadTheirPages() {
        val main = mine()
        tap(main, "用户协议")
        // The WebView shadow records the last loaded URL; the agreement page loads a bundled
        // asset.
        val url = shadowOf(started().findViewById<WebView>(R.id.mWebView)).lastLoadedUrl
        assertEquals("file:///android_asset/user_agreement.html", url)
        assertTrue(app.assets.open("user_agreement.html").readBytes().isNotEmpty())
        tap(main, "隐私政策")
        // The privacy page is a PrivacyWebActivity that loads a URL containing "privacy".
        val p = started() as PrivacyWebActivity
        assertTrue("隐私政策" in texts(p))
        assertTrue(shadowOf(p.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl.contains("privacy"))
    }

    @Test
    fun feedbackRefusesEmptyTextAndAcceptsWrittenOne() {
        tap(mine(), "意见反馈")
        val fb = started()
        // Empty content is refused and the screen stays open.
        click(fb.findViewById(R.id.btnSubmit))
        assertEquals("请输入反馈内容！", toast())
        fill(fb, R.id.edtContent to "Nice app")
        click(fb.findViewById(R.id.btnSubmit))
        assertEquals("提交成功，感谢您的反馈！", toast())
        assertTrue(fb.isFinishing)
    }

    @Test
    fun checkUpdateShowsLoadingThenLatestVersion() {
        val main = mine()
        tap(main, "检查更新")
        // A loading dialog shows first, and 1.5 s later the latest dialog reports that the version
        // is up to date.
        assertTrue("正在加载" in texts(dialog()))
        later(1500)
        assertTrue("已是最新版本" in texts(dialog()))
    }
}
