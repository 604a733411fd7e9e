/*
 * Shows the language panel's rows from Pair items: first picks the view type and layout, second
 * carries the payload. ContentHolder fills a row's flag, name and check mark, and its click
 * listener gets the holder. singleSelect writes the choice into the shared MainViewModel, whose
 * currentLanguageType bind also reads, then saves it in the background and calls the adapter's
 * callback.
 */
package com.bravivia.translateapp.ui.main2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravivia.translateapp.databinding.ItemLanguageContent2Binding
import com.bravivia.translateapp.databinding.ItemLanguageContentBinding
import com.bravivia.translateapp.databinding.ItemLanguageHeaderBinding
import com.bravivia.translateapp.framework.getDrawableFromAsset
import com.bravivia.translateapp.repository.room.model.LanguageModel
import com.bravivia.translateapp.ui.main.MainViewModel
import com.bravivia.translateapp.ui.main.MainViewModel.LanguageType
import com.bravivia.translateapp.ui.main.RecentlyUsedItemClickListener
import com.bravivia.translateapp.ui.widget.RecyclerViewAdapter
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Rows are the pairs LanguageFragment2.adapterData adds: RECENT and LANGUAGE carry a
 * LanguageModel.Language, HEADER stands before the full list.
 */
class LanguageAdapter2(private val viewModel: MainViewModel) :
    RecyclerViewAdapter<Pair<Int, Any>, RecyclerView.ViewHolder>() {

    /**
     * These match Pair.first; any other value falls to the else branch and gets the LANGUAGE
     * layout.
     */
    companion object {
        const val RECENT = 2
        const val HEADER = 3
        const val LANGUAGE = 4
    }

    /**
     * One callback for the whole adapter, called after every selection.
     */
    private var onItemClickListener: (() -> Unit)? = null

    fun setOnItemClickListener(listener: () -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemViewType(position: Int) = items[position].first

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> HeaderHolder(ItemLanguageHeaderBinding.inflate(inflater, parent, false).root)
            // RECENT and LANGUAGE inflate different layouts but expose the same ivIcon, tvTitle
            // and cbCheck, so one holder class serves both.
            RECENT -> ItemLanguageContent2Binding.inflate(inflater, parent, false)
                .run { ContentHolder(root, ivIcon, tvTitle, cbCheck) }
            else -> ItemLanguageContentBinding.inflate(inflater, parent, false)
                .run { ContentHolder(root, ivIcon, tvTitle, cbCheck) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ContentHolder)?.bind(items[position].second as LanguageModel.Language)
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ContentHolder(
        itemView: View,
        private val ivIcon: ImageView,
        private val tvTitle: TextView,
        private val cbCheck: ImageView
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Lets code that holds only the holder reach the outer adapter.
         */
        val adapter = this@LanguageAdapter2
        /**
         * Set by bind, so a click must follow a bind.
         */
        private lateinit var language: LanguageModel.Language

        init {
            itemView.setOnClickListener(RecentlyUsedItemClickListener(this))
        }

        fun bind(language: LanguageModel.Language) {
            this.language = language
            // Loads the asset flag/<flag_asset>, e.g. flag/fr.png when flag_asset is fr.png.
            ivIcon.setImageDrawable(itemView.context.getDrawableFromAsset("flag/" + language.flag_asset))
            tvTitle.text = language.name
            // The check marks the language chosen for the side being edited, not the other side.
            val checked = language.isSelected && language.languageType == viewModel.currentLanguageType.value
            cbCheck.visibility = if (checked) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Makes this row's language the choice of the side being edited; UpdateLanguageTask saves
         * it and clears that side's former choice off the main thread.
         */
        fun singleSelect(view: View) {
            val type = viewModel.currentLanguageType
            // Changes the Language object held in items in place, so the row shows the change on
            // its next bind.
            language.isSelected = true
            language.languageType = type.value
            // A non-zero time makes the row eligible for the three most recent by recently_time.
            language.recentlyTime = System.currentTimeMillis()
            when (type) {
                LanguageType.SOURCE -> viewModel.sourceLanguage = language
                LanguageType.TARGET -> viewModel.targetLanguage = language
            }
            // Runs on the io scheduler and is not awaited; a failure is only printed.
            Completable.fromCallable(UpdateLanguageTask(this, language))
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { it.printStackTrace() })
            // Called at once, before the save has finished.
            onItemClickListener?.invoke()
        }
    }
}
