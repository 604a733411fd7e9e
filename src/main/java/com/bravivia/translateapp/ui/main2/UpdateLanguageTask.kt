package com.bravivia.translateapp.ui.main2

import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.repository.room.model.LanguageModel
import java.util.concurrent.Callable

internal class UpdateLanguageTask(
    private val holder: LanguageAdapter2.ContentHolder,
    private val language: LanguageModel.Language
) : Callable<Unit> {

    override fun call() {
        // Keeps the given language plus any other selected language of the same type, clearing
        // those in passing, so one update saves both the new choice and the deselections. A
        // filtered list shows only some rows: the filter's copy of all of them is searched then.
        val languages = (holder.adapter.mOriginalValues ?: holder.adapter.items).filter { item ->
            val lang = item.second as? LanguageModel.Language
            lang?.let {
                // Only one language of the same type may stay selected
                if (it.isSelected && it != language && it.languageType == language.languageType) {
                    it.isSelected = false
                    return@filter true
                }
            }
            return@filter lang == language
        }.map { item -> item.second as LanguageModel.Language }
        RoomHelper.appDao.updateLanguage(languages.toMutableList())
    }
}
