/*
 * Boots the app as a device would and records the first screen. The launcher intent from the
 * manifest names the activity, which is started and given time for background fetches. Its texts
 * are then printed and its window is drawn into a PNG.
 */
package com.ixvovex.aichitutu

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/** The start (README): the manifest's Application, then its launcher activity; prints the screen's texts, writes its PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {
    @Test
    fun start() {
        // Needs a launcher activity in the manifest; otherwise this fails at the !!.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = start(Class.forName(launch.component!!.className) as Class<Activity>, launch)
        // Real time for the fetch threads to finish; idle then runs the results they posted.
        Thread.sleep(1000)
        idle()
        println(texts(activity).filter { it.isNotBlank() }.joinToString("\n"))
        val root = activity.window.decorView
        // The qualifiers fix a 360 by 640 dp screen at xhdpi, which has twice as many pixels as
        // dp.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // The path is relative to the working directory, and the target directory must already
        // exist.
        FileOutputStream("target/app-start.png").use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/app-start.png")
    }
}
