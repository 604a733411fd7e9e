/*
 * Runs the whole start once and reports it instead of asserting. The translate server is started
 * first, the splash's outgoing intent is handed to the main screen, the main looper is polled
 * until the language buttons fill in, and the result is printed and saved as a bitmap.
 */
package com.bravivia.translateapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravivia.translateapp.ui.main2.Main2Activity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, its host here (README: mvn test -Dtest=AppStart): the
 * Application, the splash, then the main screen, printed and drawn to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // TestHost points both HOST entries at this server, so any translate request made during
        // the start reaches it.
        val server = TestHost.startTranslateServer()
        val splash = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        // Reading nextStartedActivity removes the intent from the shadow's queue, so it can be
        // read only once.
        val intent = shadowOf(splash).nextStartedActivity
        println("Splash started ${intent.component?.className}, finishing itself: ${splash.isFinishing}")
        // The main screen is built from the splash's own intent, so it gets whatever extras the
        // splash put in it; visible() attaches the window, so the decor view has a size when it is
        // drawn below.
        val main = Robolectric.buildActivity(Main2Activity::class.java, intent).setup().visible().get()
        val source = main.findViewById<TextView>(R.id.tv_source_bg)
        val target = main.findViewById<TextView>(R.id.tv_target_bg)
        // idleUntil tries up to 400 times, each time running 10 ms of looper time and then
        // sleeping 25 ms, which is about 14 seconds in all before it fails.
        TestHost.idleUntil("the seeded languages") { source.text.isNotEmpty() && target.text.isNotEmpty() }

        println("Main screen")
        println("  source language button: ${source.text}")
        println("  target language button: ${target.text}")
        val history = main.findViewById<RecyclerView>(R.id.rv_history)
        println("  history rows: ${history.adapter?.itemCount ?: 0}")
        // childCount counts only the rows laid out on screen, which can be fewer than the
        // adapter's itemCount printed above.
        for (i in 0 until history.childCount) {
            val row = history.getChildAt(i)
            println("    ${row.findViewById<TextView>(R.id.tv_source).text} -> ${row.findViewById<TextView>(R.id.tv_target).text}")
        }

        val screen = main.window.decorView
        // createBitmap throws if the width or height is zero, which is why the activity is made
        // visible above.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/main-screen.png")
        // PNG is lossless, so the quality argument of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${png.path} (${screen.width}x${screen.height})")
        server.stop()
    }
}
