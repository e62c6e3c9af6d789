package com.ixvovex.aichitutu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovex.stub.ContentServer
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared helper of the tests: the app as a user drives it under Robolectric, with the stand-in content server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /**
     * Without an intent, one naming cls is used; setup() takes the activity through create, start
     * and resume and makes it visible.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get().also { idle() }

    /** Starts the activity that the app last asked to start, as Android would. */
    fun started(): Activity {
        // Each call takes the oldest recorded start off the queue, so an intent is launched once
        // and the next call sees the following start.
        val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity was started")
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets background fetches post their results, until [done] holds (5 s at most). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            if (done()) return
            // The deadline is checked after done(), so a result posted in the last round still
            // counts.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    fun click(view: View) { view.performClick(); idle() }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    fun find(view: View, text: String): TextView? = when {
        // Hidden views are skipped, so a text on a page not shown is never matched; children are
        // searched in order and the first match wins.
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the shown text as a user would: the click goes to the nearest clickable view holding it. */
    fun tap(activity: Activity, text: String) {
        var v: View = find(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" on screen")
        // At the root the walk stops, and the view reached is clicked even if it is not clickable.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        click(v)
    }

    @After
    fun resetRouter() {
        // ARouter keeps static state between tests of one sandbox: let the next Application init it anew
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        // Puts back the debug flag that openDebug() set, so the next init starts with it off.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("debuggable")
            .apply { isAccessible = true }.setBoolean(null, false)
    }

    companion object {
        init {
            // Every run reaches the remote servers through the proxy properties, i.e. this stand-in
            try { ContentServer.start(System.getProperty("http.proxyPort").toInt()) } catch (e: java.net.BindException) { }
        }
    }
}
