/*
 * Tests voice input in Main2Activity. hear sets the text STSEngine will report as recognized and
 * taps the source or target button, and the engine posts its events on the main looper. Tests then
 * wait for the history row that results and check its text, read-aloud mark, stored side and
 * language tag. They also check how server and engine failures are shown, that blank speech or a
 * missing microphone adds no row, and that updates follow their inserts. setUp starts the
 * TranslateServer, clears history, readies French text to speech and launches the activity.
 */
package com.bravivia.translateapp.voice

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bravivia.translateapp.R
import com.bravivia.translateapp.TestHost
import com.bravivia.translateapp.TestHost.historyRows
import com.bravivia.translateapp.TestHost.idleUntil
import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.ui.main.MainViewModel.HistoryItemViewType
import com.bravivia.translateapp.ui.main.MainViewModel.TransLateResultStatus
import com.bravivia.translateapp.ui.main2.Main2Activity
import com.cy.sts.STSEngine
import com.cy.sts.lang.RegionLang
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import translateserver.TranslateServer
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VoiceTranslationTest {

    private lateinit var server: TranslateServer
    private lateinit var main: Main2Activity
    /**
     * Lazy, so the view is looked up once, on first use, after setUp has launched main.
     */
    private val history by lazy { main.findViewById<RecyclerView>(R.id.rv_history) }

    @Before
    fun setUp() {
        server = TestHost.startTranslateServer()
        TestHost.clearHistory()
        TestHost.readyTextToSpeech(RuntimeEnvironment.getApplication(), Locale.FRANCE)
        main = TestHost.launchMain()
    }

    @After
    fun tearDown() = server.stop()

    private fun hear(text: String, button: Int) {
        // startSpeech reads this property and posts it as the final text of event 104, so it has
        // to be set before the tap.
        System.setProperty(STSEngine.HEARD_TEXT, text)
        main.findViewById<View>(button).performClick()
    }

    @Test
    fun sourceSpeechIsTranslatedIntoTheTargetLanguage() {
        hear("good morning", R.id.tv_source_bg)
        // Runs a single main-looper task so the overlay is seen before the remaining events, which
        // end listening and hide it by the checks below.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ct_voice).visibility)

        idleUntil("the translated row") { historyRows(history).firstOrNull()?.second?.startsWith("bon matin") == true }
        assertEquals("good morning", historyRows(history)[0].first)
        val translation = history.getChildAt(0).findViewById<TextView>(R.id.tv_target).text as Spanned
        assertEquals("read-aloud mark", 1, translation.getSpans(0, translation.length, ImageSpan::class.java).size)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ct_voice).visibility)
        // The heard text also becomes the observable input.
        assertEquals("good morning", main.viewModel.observableInput.value)
    }

    @Test
    fun targetSpeechIsTranslatedIntoTheSourceLanguage() {
        hear("bonjour", R.id.tv_target_bg)
        // Speech on the target side is translated from French back into English, so the row's
        // translation is exactly hello.
        idleUntil("the translated row") { historyRows(history).firstOrNull()?.second == "hello" }
        assertEquals("bonjour", historyRows(history)[0].first)
        val row = RoomHelper.historyDao.all().blockingFirst().single()
        // The stored row records that it came from the target side, with fr-FR as its language
        // tag.
        assertEquals(HistoryItemViewType.TARGET.value, row.display_type)
        assertEquals("fr-FR", row.targetlanguage_tag)
    }

    @Test
    fun theSpokenRowShowsAtTheTopOfAHistoryLongerThanTheScreen() {
        // Twelve rows give more items than fit on screen. The wait confirms this by requiring
        // fewer bound children than items.
        repeat(12) { i ->
            main.insertHistory("old$i", "row $i", "ligne $i", HistoryItemViewType.SOURCE.value, TransLateResultStatus.SUCCESS.value)
        }
        idleUntil("the long history") { history.adapter!!.itemCount == 12 && history.childCount in 1..11 }
        hear("thank you my friend", R.id.tv_source_bg)
        idleUntil("the new row") { history.adapter!!.itemCount == 13 }
        // A short extra idle lets work posted after the insert, such as scrolling, run before the
        // top row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("thank you my friend", historyRows(history)[0].first)
    }

    @Test
    fun blankSpeechAddsNoRow() {
        // Only spaces: listening ends and the input shows them, but no history row may be added.
        hear("   ", R.id.tv_source_bg)
        idleUntil("the end of listening") { main.viewModel.observableInput.value == "   " }
        // There is no row to wait for, so the sleep gives any background insert time to land
        // before the count is read.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, RoomHelper.historyDao.all().blockingFirst().size)

        // A final event without its text ends listening like a blank one.
        main.findViewById<View>(R.id.ct_voice).visibility = View.VISIBLE
        // Builds a Speech with the activity and its languages and calls it directly with event 104
        // and null extras, as the engine would report it.
        Speech(main.application, main, RegionLang.EN_US, "en", "fr").onEvent(104, null)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ct_voice).visibility)
    }

    @Test
    fun unreachableServerMarksTheRowFailed() {
        // With the server stopped, the translation request fails. The row must show Translation
        // failed, raise a toast and store ERROR.
        server.stop()
        hear("good morning", R.id.tv_source_bg)
        idleUntil("the failed row") { historyRows(history).firstOrNull()?.second?.startsWith("Translation failed") == true }
        assertEquals("Translation failed", ShadowToast.getTextOfLatestToast())
        assertEquals(TransLateResultStatus.ERROR.value, RoomHelper.historyDao.all().blockingFirst().single().result_type)
    }

    @Test
    fun engineErrorMarksTheRowFailed() {
        main.insertHistory("engine-error", "good morning", "", HistoryItemViewType.SOURCE.value,
            TransLateResultStatus.IN_TRANSLATE.value)
        // historyId ties this Speech to the row inserted above. Event 108 with extra_error_code 1
        // is expected to mark that row ERROR and toast No network connection.
        Speech(main.application, main, RegionLang.EN_US, "en", "fr", historyId = "engine-error")
            .onEvent(108, bundleOf("extra_error_code" to 1))
        idleUntil("the failed row") { RoomHelper.historyDao.all().blockingFirst().first { it.id == "engine-error" }.result_type == TransLateResultStatus.ERROR.value }
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUpdateNeverOvertakesItsInsert() {
        // Each insert is followed at once by an update of the same id. All 20 rows end SUCCESS
        // only if every update runs after its insert.
        repeat(20) { i ->
            main.insertHistory("row$i", "good", "", HistoryItemViewType.SOURCE.value, TransLateResultStatus.IN_TRANSLATE.value)
            main.updateHistory("row$i", "bon", null, "", TransLateResultStatus.SUCCESS.value, "false")
        }
        idleUntil("the updated rows") {
            RoomHelper.historyDao.all().blockingFirst().count { it.result_type == TransLateResultStatus.SUCCESS.value } == 20
        }
    }

    @Test
    fun withoutTheMicrophoneThePermissionDialogOpens() {
        // Denying the record permission before the tap must open the permission dialog instead of
        // listening, so no row is written.
        shadowOf(main.application).denyPermissions(android.Manifest.permission.RECORD_AUDIO)
        hear("good morning", R.id.tv_source_bg)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, RoomHelper.historyDao.all().blockingFirst().size)
    }
}
