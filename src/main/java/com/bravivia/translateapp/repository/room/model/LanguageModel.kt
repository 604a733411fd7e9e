/*
 * Defines the typed payload for a Model response that carries languages, and the Room entity
 * stored in the language table.
 */
package com.bravivia.translateapp.repository.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

class LanguageModel : Model<LanguageModel.Data>() {
    /**
     * Response payload: a resource string plus its Language rows.
     */
    data class Data(
            var resource: String,
            var languages: List<Language>
    )

    /**
     * Key is the primary key, so there is one row per key; every field has a default, so Kotlin
     * also generates a no-argument constructor.
     */
    @Entity(tableName = "language")
    data class Language(
            @PrimaryKey
            @ColumnInfo(name = "key")
            var key: String = "",

            @ColumnInfo(name = "name")
            var name: String = "",

            @ColumnInfo(name = "resource")
            var resource: String = "",

            @ColumnInfo(name = "recently_time")
            var recentlyTime: Long = 0,

            @ColumnInfo(name = "flag_asset")
            var flag_asset: String = "",

            @ColumnInfo(name = "name_ch")
            var name_ch: String = "",

            @ColumnInfo(name = "name_en")
            var name_en: String = "",

            @ColumnInfo(name = "selected")
            var isSelected: Boolean = false,

            @ColumnInfo(name = "languageType")
            var languageType: Int = 0
    )
}
