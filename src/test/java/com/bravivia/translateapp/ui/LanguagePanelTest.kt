/*
 * Exercises the language panel of Main2Activity. Its sliding panel holds a tab for the source (0)
 * and one for the target (1), a filter box narrows the list, and tapping a row picks that
 * language. openTab expands the panel and selects a tab, then waits for rows that leave out the
 * other side's language. click scrolls a row into view before tapping it, and selected reads the
 * stored choices from Room off the main thread. Each pick is checked in the buttons, the tab
 * label, the default shared preferences and the database, and once more after relaunching.
 */
package com.bravivia.translateapp.ui

import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.bravivia.translateapp.R
import com.bravivia.translateapp.TestHost
import com.bravivia.translateapp.TestHost.idleUntil
import com.bravivia.translateapp.TestHost.offMain
import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.repository.room.model.LanguageModel.Language
import com.bravivia.translateapp.ui.main.MainViewModel.LanguageType
import com.bravivia.translateapp.ui.main2.LanguageAdapter2
import com.bravivia.translateapp.ui.main2.Main2Activity
import com.google.android.material.tabs.TabLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguagePanelTest {

    private lateinit var main: Main2Activity
    /**
     * These are getters, so after a relaunch they reflect the new main's views and adapter.
     */
    private val list get() = main.findViewById<RecyclerView>(R.id.rv_language)
    private val adapter get() = list.adapter as LanguageAdapter2

    /**
     * Items pair a row type with a value. This keeps one type and reads each value as a Language,
     * so every row of that type must hold a Language.
     */
    private fun rows(type: Int) = adapter.items.filter { it.first == type }.map { (it.second as Language).key }

    /** Tab 0 ("from") hides the target's language, tab 1 ("to") the source's. */
    private fun openTab(position: Int) {
        val other = if (position == 0) main.viewModel.targetLanguage else main.viewModel.sourceLanguage
        // Only the language part of the tag is compared. For a target of fr-FR, any French tag
        // such as fr-CA must therefore be absent.
        val hiddenLanguage = Locale.forLanguageTag(other!!.key).language
        main.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).panelState = PanelState.EXPANDED
        main.findViewById<TabLayout>(R.id.tab_item).getTabAt(position)!!.select()
        // A non-empty list lacking that language shows this tab's rows have loaded, not the
        // previous tab's.
        idleUntil("the rows of tab $position") {
            rows(LanguageAdapter2.LANGUAGE).isNotEmpty() &&
                rows(LanguageAdapter2.LANGUAGE).none { Locale.forLanguageTag(it).language == hiddenLanguage }
        }
    }

    private fun click(key: String) {
        // The position counts every item, headers and recent rows included, because that is the
        // adapter position. It is -1 if no row has the key.
        val position = adapter.items.indexOfFirst { it.first == LanguageAdapter2.LANGUAGE && (it.second as Language).key == key }
        list.scrollToPosition(position)
        // RecyclerView binds only rows on screen, so the holder exists only once the scroll has
        // been laid out.
        idleUntil("row $key") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun selected(type: LanguageType) = offMain {
        // blockingFirst takes the first list Room emits. Only rows marked selected for the given
        // side are kept.
        RoomHelper.appDao.queryLanguage().blockingFirst().filter { it.isSelected && it.languageType == type.value }.map { it.key }
    }

    @Test
    fun choosingATargetLanguageChangesTheButtonAndIsKept() {
        main = TestHost.launchMain()
        assertEquals("English (US)", main.findViewById<TextView>(R.id.tv_source_bg).text.toString())
        assertEquals("Français", main.findViewById<TextView>(R.id.tv_target_bg).text.toString())

        openTab(1)
        // The target tab must list recent languages, with exactly one header in the whole list.
        assertTrue(rows(LanguageAdapter2.RECENT).isNotEmpty())
        assertEquals(1, adapter.items.count { it.first == LanguageAdapter2.HEADER })
        click("es-ES")
        idleUntil("the new target") { main.findViewById<TextView>(R.id.tv_target_bg).text.toString() == "Español" }
        assertEquals(PanelState.COLLAPSED, main.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).panelState)
        assertEquals("Español", main.findViewById<TextView>(R.id.tab_text_right).text.toString())
        // The pick is saved in two places: the default shared preferences under targetLocaleKey,
        // and Room.
        assertEquals("es-ES", PreferenceManager.getDefaultSharedPreferences(main).getString("targetLocaleKey", null))
        // The Room write lands later, so it is awaited. The source side must keep its own single
        // choice, en-US-POSIX.
        idleUntil("the stored choice") { selected(LanguageType.TARGET) == listOf("es-ES") }
        assertEquals(listOf("en-US-POSIX"), selected(LanguageType.SOURCE))

        // A new launch has to read the stored choice back, and the chosen language then shows
        // among the recent rows.
        main = TestHost.launchMain()
        assertEquals("Español", main.findViewById<TextView>(R.id.tv_target_bg).text.toString())
        openTab(1)
        assertTrue("es-ES" in rows(LanguageAdapter2.RECENT))
    }

    @Test
    fun aLanguagePickedFromAFilteredListIsTheSidesOnlyChoice() {
        main = TestHost.launchMain()
        openTab(1)
        // espa matches only the Spanish row, so the list shrinks to es-ES alone.
        main.findViewById<EditText>(R.id.et_language_filter).setText("espa")
        idleUntil("the filtered list") { rows(LanguageAdapter2.LANGUAGE) == listOf("es-ES") }
        click("es-ES")
        idleUntil("the new target") { main.findViewById<TextView>(R.id.tv_target_bg).text.toString() == "Español" }
        assertEquals("Español", main.findViewById<TextView>(R.id.tab_text_right).text.toString())
        assertEquals("es-ES", PreferenceManager.getDefaultSharedPreferences(main).getString("targetLocaleKey", null))
        // After a pick from a filtered list, exactly one target row stays selected.
        assertEquals(listOf("es-ES"), selected(LanguageType.TARGET))

        // Once more after the list reloaded, which also gives the other cases their target back.
        openTab(1)
        main.findViewById<EditText>(R.id.et_language_filter).setText("fran")
        idleUntil("the filtered list") { rows(LanguageAdapter2.LANGUAGE) == listOf("fr-FR") }
        click("fr-FR")
        idleUntil("the stored choice") { selected(LanguageType.TARGET) == listOf("fr-FR") }
    }

    @Test
    fun withNoLanguageForTheDeviceTheListShowsWithADefaultTarget() {
        main = TestHost.launchMain()
        // With neither side chosen, posting a new local list must still fill the panel and choose
        // a target on its own.
        main.viewModel.sourceLanguage = null
        main.viewModel.targetLanguage = null
        main.viewModel.localLanguageLiveData.value = arrayListOf(Language(key = "ja-JP", name = "日本語", flag_asset = "jp.png"), Language(key = "ko-KR", flag_asset = "kr.png"))
        // ja-JP is hidden from the rows yet named on the target button, so it was taken as the
        // default target, leaving ko-KR as the only row.
        idleUntil("the list") { rows(LanguageAdapter2.LANGUAGE) == listOf("ko-KR") }
        assertEquals("日本語", main.findViewById<TextView>(R.id.tv_target_bg).text.toString())
    }

    @Test
    fun eachSideHidesTheOtherSidesLanguageAndTheFilterNarrowsTheList() {
        main = TestHost.launchMain()
        openTab(0)
        // The unfiltered item count, headers included, to compare against after each filter.
        val all = adapter.itemCount
        main.findViewById<EditText>(R.id.et_language_filter).setText("japan")
        idleUntil("the filtered list") { adapter.itemCount < all }
        assertEquals(listOf("ja-JP"), rows(LanguageAdapter2.LANGUAGE))
        // An empty query must bring back every item.
        main.findViewById<EditText>(R.id.et_language_filter).setText("")
        idleUntil("the whole list") { adapter.itemCount == all }

        // A row added after the first search is found by the next one, and a null query restores all.
        val japanese = adapter.items.first { (it.second as? Language)?.key == "ja-JP" }.second as Language
        // The copy keeps the other fields of ja-JP, so only the key and the name Klingon differ,
        // and kling matches that name.
        adapter.addItem(LanguageAdapter2.LANGUAGE to japanese.copy(key = "ja-XX", name = "Klingon"))
        adapter.filter.filter("kling")
        idleUntil("the added row") { rows(LanguageAdapter2.LANGUAGE) == listOf("ja-XX") }
        // A null query must act like an empty one, showing all items, now one more than before.
        adapter.filter.filter(null)
        idleUntil("the whole list") { adapter.itemCount == all + 1 }

        openTab(1)
        // In the target tab, the target's own language must be listed, since only the source's
        // language is hidden there.
        assertTrue(main.viewModel.targetLanguage!!.key in rows(LanguageAdapter2.LANGUAGE))
    }
}
