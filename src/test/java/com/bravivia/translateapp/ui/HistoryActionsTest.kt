/*
 * Drives the history list of Main2Activity. Each test fills rows through the activity's
 * insertHistory, updateHistory and upHistoryByError methods, taps a row's controls, then checks
 * the clipboard, the started activity, spoken text, a retried translation, the permission dialog
 * or media playback. setUp starts a TranslateServer for translations, clears history and readies
 * French text to speech before any activity is launched. Rows are read back through historyRows,
 * whose pairs give the heard text first and the translation second, with the newest row at index
 * 0.
 */
package com.bravivia.translateapp.ui

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravivia.translateapp.R
import com.bravivia.translateapp.TestHost
import com.bravivia.translateapp.TestHost.historyRows
import com.bravivia.translateapp.TestHost.idleUntil
import com.bravivia.translateapp.obtainTextToSpeech
import com.bravivia.translateapp.ui.guide.PermissionFragment
import com.bravivia.translateapp.ui.main.MainViewModel.HistoryItemViewType
import com.bravivia.translateapp.ui.main.MainViewModel.PlayState
import com.bravivia.translateapp.ui.main.MainViewModel.TransLateResultStatus
import com.bravivia.translateapp.ui.main2.Main2Activity
import com.bravivia.translateapp.ui.main2.ScreenActivity
import java.io.File
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import translateserver.TranslateServer

@RunWith(RobolectricTestRunner::class)
class HistoryActionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: TranslateServer
    private lateinit var main: Main2Activity
    /**
     * A getter, so it always looks in the current main, which tests reassign whenever they launch
     * the activity.
     */
    private val history get() = main.findViewById<RecyclerView>(R.id.rv_history)

    @Before
    fun setUp() {
        server = TestHost.startTranslateServer()
        TestHost.clearHistory()
        TestHost.readyTextToSpeech(app, Locale.FRANCE)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Inserts the row as still translating, then completes it with the translation and SUCCESS
     * status, the same two steps a real translation takes.
     */
    private fun translatedRow(id: String, heard: String, translation: String) {
        main.insertHistory(id, heard, "", HistoryItemViewType.SOURCE.value, TransLateResultStatus.IN_TRANSLATE.value)
        main.updateHistory(id, translation, null, "", TransLateResultStatus.SUCCESS.value, "true")
        Thread.sleep(5)
    }

    /** The menu row (the newest) holds copy, delete and full screen. */
    private fun click(id: Int) = history.getChildAt(0).findViewById<View>(id).performClick()

    private fun withTwoRows() {
        main = TestHost.launchMain()
        translatedRow("1", "good morning", "bon matin")
        translatedRow("2", "good evening", "bon soir")
        // Waits for both rows and for the bon soir row to be on top, because click acts on child
        // 0.
        idleUntil("two translated rows") { historyRows(history).size == 2 && historyRows(history)[0].second.startsWith("bon soir") }
    }

    @Test
    fun copyPutsTheTranslationOnTheClipboard() {
        withTwoRows()
        click(R.id.iv_copy)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Child 0 is the newest row, so its translation, bon soir rather than bon matin, is what
        // gets copied.
        assertEquals("bon soir", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteRemovesTheRow() {
        withTwoRows()
        click(R.id.iv_delete)
        // Deleting the newest row must leave only good morning.
        idleUntil("one row left") { historyRows(history).map { it.first } == listOf("good morning") }
    }

    @Test
    fun fullScreenShowsTheTranslation() {
        withTwoRows()
        click(R.id.iv_fullscreen)
        // Robolectric only records the started intent. The test builds ScreenActivity from that
        // intent itself to see what it shows.
        val intent = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(ScreenActivity::class.java, intent).setup().get()
        assertEquals("bon soir", screen.findViewById<TextView>(R.id.tv_screen).text.toString())
    }

    @Test
    fun tappingATranslatedRowReadsItAloud() {
        withTwoRows()
        // Child 1 is the older row, good morning, so the text expected to be spoken is bon matin.
        history.getChildAt(1).findViewById<View>(R.id.card_result).performClick()
        val textToSpeech = runBlocking { app.obtainTextToSpeech() }!!
        idleUntil("the spoken translation") { shadowOf(textToSpeech).lastSpokenText == "bon matin" }
        // The speech language must match the Locale.FRANCE passed to readyTextToSpeech in setUp.
        assertEquals(Locale.forLanguageTag("fr-FR"), shadowOf(textToSpeech).currentLanguage)
    }

    @Test
    fun tappingAFailedRowTranslatesItAgain() {
        main = TestHost.launchMain()
        main.insertHistory("failed", "good morning", "", HistoryItemViewType.SOURCE.value, TransLateResultStatus.IN_TRANSLATE.value)
        // Marks the row failed, so its shown result begins with Translation failed.
        main.upHistoryByError("failed", "Translation failed", 1)
        idleUntil("the failed row") { historyRows(history).firstOrNull()?.second?.startsWith("Translation failed") == true }
        // Tapping a failed row's card asks for the translation again, which the running server
        // answers with bon matin.
        click(R.id.card_result)
        idleUntil("the translated row") { historyRows(history).firstOrNull()?.second?.startsWith("bon matin") == true }
    }

    /**
     * Launches without the record permission so the permission dialog is shown. It then taps the
     * dialog's button, answers the request with the given result, and returns the
     * disabled-microphone mark for the caller to check.
     */
    private fun askForTheMicrophone(grant: Boolean): View {
        main = TestHost.launchMain(recordAudio = false)
        val dialog = main.supportFragmentManager.findFragmentByTag(PermissionFragment::class.java.name) as PermissionFragment
        val disabledMark = dialog.requireView().findViewById<View>(R.id.iv_micro_unabled)
        dialog.requireView().findViewById<View>(R.id.bt_auth).performClick()
        // The click's permission request is posted, so the looper must run before the request can
        // be read.
        shadowOf(main.mainLooper).idle()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Granting in the shadow app too keeps later permission checks in line with the result
        // delivered below.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Robolectric never answers a permission request itself, so the result is delivered by
        // calling the activity's handler directly.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        shadowOf(main.mainLooper).idle()
        // Whatever the answer, the dialog must be dismissed. The mark's view was taken beforehand,
        // so it can still be checked.
        assertFalse(dialog.isAdded)
        return disabledMark
    }

    @Test
    fun grantingTheMicrophoneHidesTheDisabledMark() {
        assertEquals(View.GONE, askForTheMicrophone(grant = true).visibility)
    }

    @Test
    fun denyingTheMicrophoneKeepsTheDisabledMark() {
        assertEquals(View.VISIBLE, askForTheMicrophone(grant = false).visibility)
    }

    @Test
    fun ttsClickPlaysTheRecordingUntilItEnds() {
        main = TestHost.launchMain()
        val recording = File(app.cacheDir, "speech.wav").apply { writeBytes(ByteArray(16)) }
        // Registers a 1000 ms duration with no preparation delay for the file's data source. The
        // shadow player plays from this info, and the 16 bytes written only give the file a path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(recording)), ShadowMediaPlayer.MediaInfo(1000, 0))
        main.viewModel.speechPath = recording.path
        val button = CheckBox(main)
        main.viewModel.onTTSClick(button)
        // The button is checked as soon as playback starts.
        assertTrue(button.isChecked)
        assertEquals(PlayState.Playing, main.viewModel.playState.value)
        // Two seconds pass the 1000 ms length, so completion must already have returned the state
        // to Enabled.
        shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(2))
        assertEquals(PlayState.Enabled, main.viewModel.playState.value)
    }
}
