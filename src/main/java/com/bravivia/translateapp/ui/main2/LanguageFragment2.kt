/*
 * Shows a searchable list of languages for picking the translation source and target, with two
 * tabs that switch which side is being chosen. Each resume asks the shared MainViewModel to reload
 * languages; the observed list is then processed on a background thread, where stored selections
 * are read, defaults are filled in, locales are saved and languages clashing with the other side
 * are removed. Back on the main thread, the adapter rows are rebuilt and the names and flags are
 * posted to the view model. Its LiveData then relabels the tabs and the two background text views.
 * Panel slide callbacks move and fade a button.
 */
package com.bravivia.translateapp.ui.main2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravivia.translateapp.R
import com.bravivia.translateapp.databinding.FragmentLanguage2Binding
import com.bravivia.translateapp.framework.BaseFragment
import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.framework.getDrawableFromAsset
import com.bravivia.translateapp.framework.statusBarHeight
import com.bravivia.translateapp.repository.room.model.LanguageModel
import com.bravivia.translateapp.repository.saveSourceLocale
import com.bravivia.translateapp.repository.saveTargetLocale
import com.bravivia.translateapp.ui.main.MainViewModel
import com.bravivia.translateapp.ui.main.MainViewModel.LanguageType
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class LanguageFragment2 : BaseFragment(), TabLayout.OnTabSelectedListener, SlidingUpPanelLayout.PanelSlideListener {
    /**
     * Lazy because resources need an attached fragment; used only by onPanelSlide.
     */
    val dp20 by lazy { resources.getDimension(R.dimen.dp20) }


    /**
     * Lives as long as the fragment, not the view, and holds the filter text subscription.
     */
    private val composite by lazy { CompositeDisposable() }
    private lateinit var mBinding: FragmentLanguage2Binding
    /**
     * Scoped to the host activity, so source and target choices are shared with it and with other
     * fragments of that activity.
     */
    val viewModel: MainViewModel by activityViewModels {
        MainViewModel.Companion.factory(
            requireActivity().application
        )
    }
    private lateinit var adapter: LanguageAdapter2
    /**
     * Falls back to 0 when the fragment has no activity on first access, and that value is then
     * cached for good.
     */
    private val statusBarHeight : Int by lazy {
    activity?.statusBarHeight() ?: 0
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = FragmentLanguage2Binding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Must run after initView, because the observer calls adapterData on the lateinit adapter.
        observeLanguageList()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the list, including recent entries, whenever the
        // screen returns.
        loadLanguageList()

    }

    private fun initView() {
        adapter = LanguageAdapter2(viewModel)

        // With no item animator, the full-list refreshes in adapterData replace rows without
        // change animations.
        mBinding.rvLanguage.setItemAnimator(null)
        mBinding.rvLanguage.layoutManager = LinearLayoutManager(requireActivity(),
            LinearLayoutManager.VERTICAL, false)
        mBinding.rvLanguage.adapter = adapter

        // Picking a row collapses the activity's sliding panel; if no view with that id exists,
        // the click only reaches the adapter.
        adapter.setOnItemClickListener {
            activity?.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout)?.panelState =
                SlidingUpPanelLayout.PanelState.COLLAPSED

        }
        // skipInitialValue stops an empty-filter pass on subscribe; each later edit runs the
        // adapter's filter with the current text.
        composite.add(mBinding.etLanguageFilter.afterTextChangeEvents()
            .skipInitialValue()
            .subscribe { event ->
                val text = event.editable.toString()
                adapter.filter.filter(text)
            })
        // Starts in source mode, matching tab 0 being styled as active in initTab.
        viewModel.onSelectSourceLanguageClick()
        mBinding.tabItem.addOnTabSelectedListener(this)
        // Tab labels live in custom views, so a tab without one is skipped and only the background
        // text updates.
        viewModel.observableSourceText.observe(viewLifecycleOwner) {
            mBinding.tabItem.getTabAt(0)?.customView
                ?.findViewById<TextView>(R.id.tab_text_left)?.apply {
                    text = it
                }
            mBinding.tvSourceBg.text = it

        }

        viewModel.observableTargetText.observe(viewLifecycleOwner) {
            mBinding.tabItem.getTabAt(1)?.customView
                ?.findViewById<TextView>(R.id.tab_text_right)?.apply {
                    text = it
                }
            mBinding.tvTargetBg.text = it

        }

        // initTab runs after the observers above are registered.
        initTab()

        (requireActivity() as Main2Activity).apply {
            // Requires the host to be Main2Activity, or the cast throws; taps on the background
            // labels go to the activity's handlers.
            mBinding.tvSourceBg.setOnClickListener(this::onSourceClick)
            mBinding.tvTargetBg.setOnClickListener(this::onTargetClick)
        }
    }

    /**
     * Shows the source tab as active: 15sp bold on the left, 12sp regular on the right.
     */
    private fun initTab() {

        mBinding.tabItem.getTabAt(0)?.customView
            ?.findViewById<TextView>(R.id.tab_text_left)?.apply {
                textSize = 15f
                paint.isFakeBoldText = true
            }

        mBinding.tabItem.getTabAt(1)?.customView
            ?.findViewById<TextView>(R.id.tab_text_right)?.apply {
                textSize = 12f
                paint.isFakeBoldText = false

            }

        viewModel.onSelectSourceLanguageClick()
    }

    private fun observeLanguageList() {
        viewModel.localLanguageLiveData.observe(viewLifecycleOwner) {

            // The body mutates the observed list and the view model's language fields on the
            // Schedulers.single() thread; UI work waits for the main-thread callbacks.
            val selection = Completable.create { emitter ->
                setSelectedLanguage(it)

                // if not set default => set as default
                if (viewModel.sourceLanguage == null || viewModel.targetLanguage == null) {
                    // Reached when either side is still unset after reading stored selections.
                    setDefaultLanguage(it)

                }

                // update locale ref. A side left without a language keeps its saved locale.
                viewModel.sourceLanguage?.let { saveSourceLocale(requireActivity(), it.key) }
                viewModel.targetLanguage?.let { saveTargetLocale(requireActivity(), it.key) }


                // Runs after defaults are chosen, so the list shown excludes languages sharing the
                // base language of the side not being edited.
                filterSameLanguage(it)
                // Completion hands control to the main-thread callback below, which rebuilds the
                // rows.
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())

            // Completable's callbacks take no list, so `it` in both is still the observed language
            // list; the list is shown even when a step above failed.
            selection.subscribe({
                // Rows come first, then the names and flags for the current selection are posted.
                adapterData(it)
                bindUIData()
            }, { error ->
                error.printStackTrace()
                adapterData(it)
                bindUIData()
            })


        }

    }


    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Clearing the filter field fires afterTextChangeEvents, so the adapter refilters with
        // empty text before the mode switches.
        mBinding.etLanguageFilter.setText("")

        // A null tab gives a null position and matches neither branch.
        when (tab?.position) {
            0 -> {
                //translate from
                viewModel.onSelectSourceLanguageClick()

                mBinding.tabItem.getTabAt(0)?.customView
                    ?.findViewById<TextView>(R.id.tab_text_left)?.apply {
                        textSize = 15f
                        paint.isFakeBoldText = true

                    }

                mBinding.tabItem.getTabAt(1)?.customView
                    ?.findViewById<TextView>(R.id.tab_text_right)?.apply {
                        textSize = 12f
                        paint.isFakeBoldText = false

                    }


            }

            1 -> {
                // In target mode both labels are 15sp and only bold marks the active tab, while
                // source mode shrinks the target label to 12sp.
                viewModel.onSelectTargetLanguageClick()
                //translate to

                mBinding.tabItem.getTabAt(0)?.customView
                    ?.findViewById<TextView>(R.id.tab_text_left)?.apply {
                        textSize = 15f
                        paint.isFakeBoldText = false

                    }

                mBinding.tabItem.getTabAt(1)?.customView
                    ?.findViewById<TextView>(R.id.tab_text_right)?.apply {
                        textSize = 15f
                        paint.isFakeBoldText = true
                    }
            }
        }
    }

    /**
     * Only selection changes need work; unselect and reselect do nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Returns the stored name as is; a null name is posted as null text.
     */
    private fun getLocaleName(language: LanguageModel.Language): String? {
        return language.name
    }

    /**
     * Uses postValue, so it works from any thread; flags load from the asset path flag/ plus
     * flag_asset, and the logo is null without an activity.
     */
    internal fun bindUIData() {
        viewModel.sourceLanguage?.let {
            val logo = activity?.getDrawableFromAsset("flag/" + it.flag_asset)
            viewModel.observableSourceLogo.postValue(logo)

            val name = getLocaleName(it)
            viewModel.observableSourceText.postValue(name)
        }
        viewModel.targetLanguage?.let {
            val logo = activity?.getDrawableFromAsset("flag/" + it.flag_asset)
            viewModel.observableTargetLogo.postValue(logo)

            val name = getLocaleName(it)
            viewModel.observableTargetText.postValue(name)
        }
    }


    /**
     * Rows are built as up to three RECENT entries, one HEADER row with a placeholder payload,
     * then every language as LANGUAGE, so a recent language appears twice.
     */
    internal fun adapterData(languages: List<LanguageModel.Language>) {
        adapter.items.clear()
        // The filter copies these new rows the next time it runs, not the rows it copied before.
        adapter.mOriginalValues = null
        // recentlyLanguages never returns null, so the safe call always iterates.
        val recent = recentlyLanguages(languages)
        recent?.forEach {
            // Passing false defers notification to the single notify at the end.
            adapter.addItem(LanguageAdapter2.RECENT to it, false)

        }
        // The header carries a plain Any() because only its view type matters.
        adapter.addItem(LanguageAdapter2.HEADER to Any(), false)


        languages.forEach {
            adapter.addItem(LanguageAdapter2.LANGUAGE to it, false)
        }


        if (adapter.itemCount > 0)
            adapter.notifyDataSetChanged()

    }

    /**
     * A recentlyTime of 0 marks a language never used. Example: times 5, 0, 9, 7, 3 give 9, 7, 5,
     * newest first and capped at three.
     */
    private fun recentlyLanguages(languages: List<LanguageModel.Language>): List<LanguageModel.Language>? {
        var recent = languages
            .filter { it.recentlyTime != 0L }
            .sortedByDescending { it.recentlyTime }
        if (recent.size > 3) {
            recent = recent.subList(0, 3)
        }
        return recent
    }

    /**
     * Compares only the base language subtag, so with target en-GB the list loses both en-US and
     * en-GB. It edits the passed list in place, and the elvis return leaves the list unchanged
     * when the other side is unset.
     */
    internal fun filterSameLanguage(languages: ArrayList<LanguageModel.Language>) {
        when (viewModel.currentLanguageType) {

            LanguageType.SOURCE -> {
                // filter same language with targetLanguage
                val targetShortLang = Locale.forLanguageTag(viewModel.targetLanguage?.key ?: return).language
                val sameLanguage = languages.filter { Locale.forLanguageTag(it.key).language == targetShortLang}
                languages.removeAll(sameLanguage)
            }

            LanguageType.TARGET -> {
                // filter same language with sourceLanguage
                val sourceShortLang = Locale.forLanguageTag(viewModel.sourceLanguage?.key ?: return).language
                val sameLanguage = languages.filter { Locale.forLanguageTag(it.key).language == sourceShortLang}
                languages.removeAll(sameLanguage)
            }

            else -> {
            }
        }
    }

    private fun loadLanguageList() {
        viewModel.loadLocalLanguage()
    }

    /**
     * Takes the first selected entry of each type in list order; a side with no match keeps its
     * current view model value.
     */
    internal fun setSelectedLanguage(languages: List<LanguageModel.Language>) {
        val selectedLang = languages.filter { it.isSelected }
        val sourceLang = selectedLang.filter { it.languageType == LanguageType.SOURCE.value }
        val targetLang = selectedLang.filter { it.languageType == LanguageType.TARGET.value }

        if (sourceLang.isNotEmpty()) {
            viewModel.sourceLanguage = sourceLang.get(0)
        }

        if (targetLang.isNotEmpty()) {
            viewModel.targetLanguage = targetLang.get(0)
        }

    }


    /**
     * Reassigns both sides even if only one was missing. The source is picked by exact language
     * and country match with the device locale, then by language alone, then by the en-US-POSIX
     * tag; for example, a device locale of en_GB with only en-US listed picks en-US on the second
     * pass.
     */
    internal fun setDefaultLanguage(languages: List<LanguageModel.Language>) {
        val defaultLocale = Locale.getDefault()
        viewModel.sourceLanguage = languages.firstOrNull {
            val locale = Locale.forLanguageTag(it.key)
            defaultLocale.language == locale.language && defaultLocale.country == locale.country
        }

        if (viewModel.sourceLanguage == null)
            viewModel.sourceLanguage = languages.firstOrNull {
                val locale = Locale.forLanguageTag(it.key)
                defaultLocale.language == locale.language
            }


        if (viewModel.sourceLanguage == null) {

            val amUs = Locale.forLanguageTag("en-US-POSIX")
            viewModel.sourceLanguage = languages.firstOrNull {
                it.key == amUs.toLanguageTag()
            }

        }

        // The chosen source is marked as selected, as a source, and as the newest recent entry.
        viewModel.sourceLanguage?.apply {
            languageType = LanguageType.SOURCE.value
            isSelected = true
            recentlyTime = System.currentTimeMillis()
        }

        // filter language by except source language
        val languageExceptSource =
            languages.filter { Locale.forLanguageTag(it.key).language != Locale.forLanguageTag(viewModel.sourceLanguage?.key.orEmpty()).language }

        // set default language
        viewModel.targetLanguage = languageExceptSource[0].apply {
            languageType = LanguageType.TARGET.value
            isSelected = true
            recentlyTime = System.currentTimeMillis()
        }


        // Persisted only when both sides exist; when called from observeLanguageList, this runs on
        // the background scheduler, away from the main thread.
        val sourceLangEntity = viewModel.sourceLanguage ?: return
        val targetLangEntity = viewModel.targetLanguage ?: return
        RoomHelper.appDao.updateLanguage(sourceLangEntity, targetLangEntity)

    }

    /**
     * slideOffset runs from 0 to 1 as the panel opens. With a 24px status bar, dp20 at 40px and an
     * offset of 0.5, v is 32, so the top margin is 288 and the alpha is 0.5.
     */
    override fun onPanelSlide(panel: View?, slideOffset: Float) {
        val v = (statusBarHeight + dp20) * slideOffset
        val layoutPar = mBinding.ctBtn.layoutParams as ViewGroup.MarginLayoutParams

        layoutPar.topMargin = (v * 9).toInt()
        mBinding.ctBtn.alpha = 1 - slideOffset

        // Reassigning the layout params makes the new margin take effect on the next layout.
        mBinding.ctBtn.layoutParams = layoutPar
    }

    override fun onPanelStateChanged(
        panel: View?,
        previousState: SlidingUpPanelLayout.PanelState?,
        newState: SlidingUpPanelLayout.PanelState?
    ) {

    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the fragment-lived composite usable when the view is
        // recreated and the filter subscription is added again.
        composite.clear()
        super.onDestroyView()
    }
}
