/*
 * Builds the file database bravivia with the current schema, then lowers its stored version to 11.
 * RoomHelper then has to open it as a version-11 file. The checks show that the history rows
 * survive while the language rows are renewed.
 */
package com.bravivia.translateapp.repository

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.bravivia.translateapp.TestHost.offMain
import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.repository.room.AppDatabase
import com.bravivia.translateapp.repository.room.model.History
import com.bravivia.translateapp.repository.room.model.LanguageModel.Language
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's start opens the database at once, so this class starts without it, on a version-11 file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseUpgradeTest {

    @Test
    fun anUpgradeFromVersion11KeepsTheHistoryAndRenewsTheLanguages() {
        val app = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries is needed because these writes run on the test thread.
        Room.databaseBuilder(app, AppDatabase::class.java, "bravivia").allowMainThreadQueries().build().apply {
            historyDao().insert(History("h1", source_result = "good morning", display_type = 0,
                result_type = null, error_code = null, error_msg = "", mills = 1))
            appDao().insertLanguage(listOf(Language(key = "fr-FR", name = "French")))
            close()
        }
        // Setting version writes SQLite's user_version, which Room reads to choose the migration
        // when the database is next opened.
        SQLiteDatabase.openDatabase(app.getDatabasePath("bravivia").path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            version = 11
            close()
        }

        // RoomHelper opens the file here, so the upgrade from 11 runs during this call.
        RoomHelper.init(app)
        assertEquals("good morning", offMain { RoomHelper.historyDao.queryHistory("h1")?.source_result })
        // After the upgrade the name stored as French comes back as Français, so the language rows
        // are renewed rather than kept.
        assertEquals(listOf("Français"), offMain { RoomHelper.appDao.queryLanguage().blockingFirst().map { it.name } })
    }
}
