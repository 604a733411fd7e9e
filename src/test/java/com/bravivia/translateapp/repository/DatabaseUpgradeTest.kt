package com.bravivia.translateapp.repository

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.bravivia.translateapp.TestHost.offMain
import com.bravivia.translateapp.framework.RoomHelper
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
        app.getDatabasePath("bravivia").parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("bravivia"), null).apply {
            execSQL("CREATE TABLE language (`key` TEXT NOT NULL, name TEXT NOT NULL, resource TEXT NOT NULL, recently_time INTEGER NOT NULL, flag_asset TEXT NOT NULL, name_ch TEXT NOT NULL, name_en TEXT NOT NULL, selected INTEGER NOT NULL, languageType INTEGER NOT NULL, PRIMARY KEY(`key`))")
            execSQL("CREATE TABLE translate_language (`key` TEXT NOT NULL, name TEXT NOT NULL, resource TEXT NOT NULL, PRIMARY KEY(`key`))")
            execSQL("CREATE TABLE history (id TEXT NOT NULL, user_name TEXT NOT NULL, user_id TEXT NOT NULL, source_result TEXT NOT NULL, target_result TEXT NOT NULL, display_type INTEGER NOT NULL, result_type INTEGER, error_code INTEGER, error_msg TEXT NOT NULL, mills INTEGER NOT NULL, is_delete INTEGER NOT NULL, sourcelanguage_tag TEXT NOT NULL, sourcelanguage_name TEXT NOT NULL, targetlanguage_tag TEXT NOT NULL, targetlanguage_name TEXT NOT NULL, voice_path TEXT NOT NULL, PRIMARY KEY(id))")
            execSQL("INSERT INTO history VALUES('h1', '', '', 'good morning', 'bon matin', 0, 1, NULL, '', 1, 0, 'en-US', 'English', 'fr-FR', 'Français', '')")
            execSQL("INSERT INTO language VALUES('fr-FR', 'French', '', 0, '', '', '', 0, 0)")
            version = 11
            close()
        }

        RoomHelper.init(app)
        assertEquals("good morning", offMain { RoomHelper.historyDao.queryHistory("h1")?.source_result })
        assertEquals(listOf("Français"), offMain { RoomHelper.appDao.queryLanguage().blockingFirst().map { it.name } })
    }
}
