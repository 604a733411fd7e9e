package com.bravivia.translateapp

import android.os.Looper
import com.bravivia.translateapp.repository.net.HOST
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import translateserver.TranslateServer

/**
 * What the host does around the app under Robolectric: runs the main looper while the app's
 * background work (Room, Rx, coroutines) finishes, and starts the translate server stand-in with
 * HOST pointing at it.
 */
object TestHost {

    fun idleUntil(what: String = "the app", condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    fun startTranslateServer(): TranslateServer {
        System.setProperty("translate.server.port", "0")
        val server = TranslateServer().start()
        HOST.GOOGLE.host = server.url
        HOST.TAL.host = server.url
        return server
    }
}
