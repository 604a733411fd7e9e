package com.bravivia.translateapp

import android.Manifest
import android.content.Context
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.repository.net.HOST
import com.bravivia.translateapp.ui.main2.Main2Activity
import org.junit.Assert.fail
import java.time.Duration
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import translateserver.TranslateServer

/**
 * What the host does around the app under Robolectric: runs the main looper while the app's
 * background work (Room, Rx, coroutines) finishes, and starts the translate server stand-in with
 * HOST pointing at it.
 */
object TestHost {

    fun idleUntil(what: String = "the app", condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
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

    /**
     * Robolectric's TextToSpeech never reports its start by itself: this adds the voices, has the
     * app build its engine if it has none yet, and reports that engine ready.
     */
    fun readyTextToSpeech(context: Context, vararg voices: Locale) {
        voices.forEach { ShadowTextToSpeech.addLanguageAvailability(it) }
        GlobalScope.launch(Dispatchers.Unconfined) { context.obtainTextToSpeech() }
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.let {
            shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS)
        }
    }

    /** The texts of the history rows on screen, top first: the heard text, then the translation. */
    fun historyRows(list: RecyclerView): List<Pair<String, String>> = (0 until list.childCount).map {
        val row = list.getChildAt(it)
        row.findViewById<TextView>(R.id.tv_source).text.toString() to row.findViewById<TextView>(R.id.tv_target).text.toString()
    }

    /** The main screen as a user reaches it, once the language buttons show the seeded languages. */
    fun launchMain(recordAudio: Boolean = true): Main2Activity {
        if (recordAudio) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        idleUntil("the seeded languages") { main.findViewById<TextView>(R.id.tv_target_bg).text.isNotEmpty() }
        return main
    }

    /** Room refuses the main thread: database work of a test runs here. */
    fun <T> offMain(work: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { work() }).get()

    /** Tests of one class share the app's database (it lives in a static): each starts with no history. */
    fun clearHistory() = offMain {
        RoomHelper.historyDao.all().blockingFirst().forEach(RoomHelper.historyDao::deleteHistory)
    }
}
