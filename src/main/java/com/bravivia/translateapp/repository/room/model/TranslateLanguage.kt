/*
 * Room entity for the translate_language table, keyed by key; all three fields default to empty
 * strings, so a row can be built without arguments.
 */
package com.bravivia.translateapp.repository.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "translate_language")
data class TranslateLanguage(
        @PrimaryKey
        @ColumnInfo(name = "key")
        var key: String = "",

        @ColumnInfo(name = "name")
        var name: String = "",

        @ColumnInfo(name = "resource")
        var resource: String = ""
)
