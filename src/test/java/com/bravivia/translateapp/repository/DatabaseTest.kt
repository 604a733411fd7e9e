/*
 * Tests Room storage in two ways. One test works on the app's own database through RoomHelper, off
 * the main thread. The others use a fresh in-memory AppDatabase for each test, so they start with
 * empty tables.
 */
package com.bravivia.translateapp.repository

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import com.bravivia.translateapp.InitializeConversation
import com.bravivia.translateapp.TestHost.idleUntil
import com.bravivia.translateapp.TestHost.offMain
import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.repository.room.AppDatabase
import com.bravivia.translateapp.repository.room.model.History
import com.bravivia.translateapp.repository.room.model.LanguageModel.Language
import com.bravivia.translateapp.repository.room.model.TranslateLanguage
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets these tests call the DAOs directly. The database is separate
     * from the one RoomHelper holds.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Closing the in-memory database after each test discards its contents.
     */
    @After
    fun tearDown() = db.close()

    /**
     * Every field except the id and the text is fixed, so the tests differ only in those two
     * values.
     */
    private fun history(id: String, text: String) = History(id, source_result = text, display_type = 0,
        result_type = null, error_code = null, error_msg = "", mills = 1)

    @Test
    fun theFirstStartSeedsTheLanguagesOnlyWhileTheTableIsEmpty() {
        // The expected row count is the number of entries in the bundled language JSON array.
        val asset = JSONArray(app.assets.open("bravivia_support_languages.json").reader().readText())
        // The app's start seeds the table in the background, so the test polls until the row count
        // matches the asset.
        idleUntil("the seeded languages") { RoomHelper.appDao.queryLanguage().blockingFirst().size == asset.length() }
        val keys = RoomHelper.appDao.queryLanguage().blockingFirst().map { it.key }
        assertTrue(keys.containsAll(listOf("en-US-POSIX", "zh-Hans-CN", "am", "ha")))
        // The same start also creates a wav folder under the external cache directory.
        idleUntil("the wav folder") { File(app.externalCacheDir, "wav").isDirectory }

        // A start with one row already stored seeds nothing.
        offMain {
            RoomHelper.appDatabase.clearAllTables()
            RoomHelper.appDao.insertLanguage(listOf(Language(key = "xx")))
        }
        InitializeConversation(app)
        // InitializeConversation works in the background. The sleep gives it time to seed if it
        // were going to, before the count is checked.
        Thread.sleep(300)
        assertEquals(1L, offMain { RoomHelper.appDao.queryLanguageCount() })
    }

    @Test
    fun recentlyUsedLanguagesAreTheNewestThreeWithATime() {
        val appDao = db.appDao()
        // Times 5, 0, 9, 7, 2 go to k0 to k4. Sorted newest first, the top three are k2 (9), k3
        // (7) and k0 (5). The google row is newer than all of them, but the query does not return
        // it.
        appDao.insertLanguage(listOf(5L, 0L, 9L, 7L, 2L).mapIndexed { i, time ->
            Language(key = "k$i", recentlyTime = time)
        } + Language(key = "other", resource = "google", recentlyTime = 99))
        assertEquals(listOf("k2", "k3", "k0"), appDao.queryRecentlyUsedLanguage("").blockingFirst().map { it.key })
    }

    @Test
    fun translateLanguageLookupMatchesLikeOrGivesNull() {
        val appDao = db.appDao()
        appDao.insertTranslateLanguage(listOf(TranslateLanguage("zh-CN", "Chinese", "google")))
        // The key argument is a LIKE pattern, so zh% matches zh-CN. A different resource, or a
        // pattern with no match, gives null.
        assertEquals("zh-CN", appDao.queryTranslateLanguage("zh%", "google"))
        assertNull(appDao.queryTranslateLanguage("zh%", "other"))
        assertNull(appDao.queryTranslateLanguage("fr", "google"))
    }

    @Test
    fun queryLanguageEmitsAgainAfterAnUpdate() {
        val appDao = db.appDao()
        appDao.insertLanguage(listOf(Language(key = "fr-FR", name = "Français")))
        // Room's Flowable emits on a background thread, so the list is safe for concurrent adds.
        val seen = CopyOnWriteArrayList<List<Language>>()
        val subscription = appDao.queryLanguage().subscribe { seen.add(it) }
        idleUntil("the first list") { seen.size == 1 }
        // Updating the table makes the open query emit again, so a second list arrives.
        appDao.updateLanguage(mutableListOf(Language(key = "fr-FR", name = "Français", isSelected = true, languageType = 2)))
        idleUntil("the list after the update") { seen.size == 2 }
        assertTrue(seen[1].single().isSelected)
        // Disposing stops the query from watching the table.
        subscription.dispose()
    }

    @Test
    fun insertReplacesAHistoryWhileInsertHistoryAbortsOnItsId() {
        val historyDao = db.historyDao()
        historyDao.insert(history("1", "first"))
        // insert replaces a row with the same id, so the second text wins.
        historyDao.insert(history("1", "second"))
        assertEquals("second", historyDao.queryHistory("1")?.source_result)
        try {
            // The list insert aborts on the duplicate id 1, and the whole call is undone, so even
            // the new row 2 is not kept.
            historyDao.insertHistory(listOf(history("2", "new"), history("1", "third")))
            // AssertionError is not a SQLiteConstraintException, so reaching this line fails the
            // test.
            throw AssertionError("a duplicate id was inserted")
        } catch (expected: SQLiteConstraintException) {
        }
        assertNull(historyDao.queryHistory("2"))
        assertEquals("second", historyDao.queryHistory("1")?.source_result)
    }
}
