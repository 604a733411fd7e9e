/*
 * Room DAO for the language and translate_language tables. It does bulk inserts, synchronous row
 * counts, key lookups and in-place updates, and its Flowable queries re-emit whenever the language
 * table changes.
 */
package com.bravivia.translateapp.repository.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bravivia.translateapp.repository.room.model.LanguageModel
import com.bravivia.translateapp.repository.room.model.TranslateLanguage
import io.reactivex.Flowable

@Dao
interface AppDao {
    /**
     * With ABORT, a single duplicate primary key fails the whole list, and the insert throws.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertLanguage(language:List<LanguageModel.Language>)

    @Query("SELECT * FROM language WHERE resource=:resource")
    fun queryLanguage(resource:String=""):Flowable<List<LanguageModel.Language>>

    @Query("SELECT COUNT(*) FROM language")
    fun queryLanguageCount():Long

    /**
     * Rows with recently_time 0 are left out. The rest come newest first, at most three.
     */
    @Query("SELECT * FROM language WHERE resource=:resource AND recently_time!=0 ORDER BY recently_time DESC LIMIT 3")
    fun queryRecentlyUsedLanguage(resource:String):Flowable<List<LanguageModel.Language>>

    @Update
    fun updateLanguage(vararg language:LanguageModel.Language)


    @Update
    fun updateLanguage(language:MutableList<LanguageModel.Language>)


    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertTranslateLanguage(languages: List<TranslateLanguage>)

    /**
     * key is matched with LIKE, so any % or _ in it act as wildcards. The query returns null when
     * no row matches.
     */
    @Query("SELECT `key` FROM translate_language WHERE `key` LIKE :key AND resource=:resource LIMIT 1")
    fun queryTranslateLanguage(key: String,resource: String): String?

    @Query("SELECT COUNT(*) FROM translate_language")
    fun queryTranslateLanguageCount():Long
}
