/*
 * Lazily builds one Room database named "bravivia" and hands out its two DAOs, all resting on the
 * Application that init stores. init must run before appDatabase, appDao, historyDao or the
 * migration is first touched, since each reads the lateinit field and would throw otherwise.
 * Upgrading from schema 11 to 12 runs MIGRATION_11_12, which refreshes language rows from a
 * bundled JSON asset; any other missing upgrade path drops and recreates the tables.
 */
package com.bravivia.translateapp.framework

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bravivia.translateapp.repository.room.AppDatabase
import com.bravivia.translateapp.repository.room.dao.AppDao
import com.bravivia.translateapp.repository.room.dao.HistoryDao
import com.bravivia.translateapp.repository.room.model.LanguageModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader

object RoomHelper {
    private lateinit var mApplication: Application


    /**
     * The builder runs only on first access, so every later caller shares the same instance.
     */
    internal val appDatabase by lazy {
        Room.databaseBuilder(mApplication, AppDatabase::class.java, "bravivia")
            .addMigrations(MIGRATION_11_12)
            .fallbackToDestructiveMigration()
            .build()
    }

    val appDao: AppDao by lazy { appDatabase.appDao() }
    val historyDao: HistoryDao by lazy{ appDatabase.historyDao() }

    /**
     * Only existing rows change: each JSON entry updates the row with a matching key, and an entry
     * whose key has no row changes nothing.
     */
    val MIGRATION_11_12: Migration = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            mApplication.assets.open("bravivia_support_languages.json").also {
                val reader = InputStreamReader(it)
                // The anonymous TypeToken keeps the element type that a plain List class would
                // lose to erasure, so Gson builds Language objects instead of maps.
                val type = object : TypeToken<List<LanguageModel.Language>>() {}.type
                val languages = Gson().fromJson<List<LanguageModel.Language>>(reader, type)
                reader.close()
                it.close()
                // The DAO would reopen the database that is being upgraded, so the rows are
                // updated through the migration's own connection.
                languages.forEach { language ->
                    database.execSQL("UPDATE language SET name=?, resource=?, recently_time=?, flag_asset=?, name_ch=?, name_en=?, selected=?, languageType=? WHERE `key`=?",
                        arrayOf(language.name, language.resource, language.recentlyTime, language.flag_asset, language.name_ch, language.name_en, language.isSelected, language.languageType, language.key))
                }
            }
        }
    }


    /**
     * Must be called before the first use of any DAO, because the lazy database and the migration
     * both read the stored Application.
     */
    fun init(application: Application){
        mApplication = application
    }
}
