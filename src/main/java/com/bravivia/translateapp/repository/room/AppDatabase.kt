/*
 * Declares the Room database that holds the language, translate-language and history tables, and
 * hands out the two DAOs that read and write them.
 */
package com.bravivia.translateapp.repository.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.bravivia.translateapp.repository.room.dao.AppDao
import com.bravivia.translateapp.repository.room.dao.HistoryDao
import com.bravivia.translateapp.repository.room.model.History
import com.bravivia.translateapp.repository.room.model.LanguageModel
import com.bravivia.translateapp.repository.room.model.TranslateLanguage

/**
 * Any change to these entities' columns needs a higher version number.
 */
@Database(entities = [ LanguageModel.Language::class,TranslateLanguage::class,History::class],version=12)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao

    abstract fun historyDao():HistoryDao
}
