/*
 * Launches MainActivity in Robolectric, prints every visible non-blank text on the first screen,
 * and saves a PNG of the drawn window.
 */
package com.zalledex.godellq

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalledex.godellq.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** Not a test: starts the app as a phone would (README). `-Dstart.out=FILE` names the picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        Servers.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The condition never holds, so this waits out the whole timeout while startup work runs.
        waitUntil(3000) { false }
        val texts = ArrayList<String>()
        fun walk(v: View) {
            // An invisible view is skipped together with its whole subtree, and newlines become
            // spaces so each text prints on one line.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString().replace('\n', ' '))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        println("AppStart: first screen texts:\n  " + texts.joinToString("\n  "))
        val decor = activity.window.decorView
        // The window size comes from the config: 360dp by 640dp at xhdpi, two pixels per dp, gives
        // a 720 by 1280 bitmap.
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val out = File(System.getProperty("start.out", "target/start.png"))
        // Parent directories are created so that a path such as the default target/start.png can
        // be written.
        out.absoluteFile.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("AppStart: wrote ${out.absolutePath} ${bmp.width}x${bmp.height}")
    }
}
