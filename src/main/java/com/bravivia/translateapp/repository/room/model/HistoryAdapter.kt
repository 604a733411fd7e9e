/*
 * Shows translation history entries in a RecyclerView, using four row layouts chosen by each
 * History's display_type and by whether the row is at position 0. getItemViewType maps an entry to
 * one of four private type codes, onCreateViewHolder inflates the matching layout into one of four
 * holders, and onBindViewHolder fills that holder from the entry. Binding resets text, colour and
 * size, then styles the result by result_type: a Lottie animation while translating, an error
 * message with a refresh icon, or the result text, with a voice icon appended when voice_path is
 * "true". Every clickable view reports to the one listener set through
 * setOnHistoryItemClickListener.
 */
package com.bravivia.translateapp.repository.room.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bravivia.translateapp.R
import com.bravivia.translateapp.ui.main.MainViewModel
import com.bravivia.translateapp.ui.widget.CenterAlignImageSpan
import com.bravivia.translateapp.utils.DpUtils

/**
 * The DiffUtil callback lets submitted lists be compared so that only rows whose identity or
 * content changed are rebound.
 */
class HistoryAdapter(private val context: Context) : ListAdapter<History, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<History>() {
        override fun areItemsTheSame(oldItem: History, newItem: History): Boolean {
            // Identity is the id alone, so an entry whose status or text changes keeps its row and
            // is rebound in place rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: History, newItem: History): Boolean {
            // Content equality relies entirely on History's equals; any field it ignores will not
            // trigger a rebind.
            return oldItem == newItem
        }
    }
) {

    // Nullable until setOnHistoryItemClickListener is called; every click handler uses a safe
    // call, so clicks before then do nothing.
    private var historyItemClickListener: HistoryItemClickListener? = null

    companion object {
        /**
         * These codes are returned by getItemViewType and matched in onCreateViewHolder. They
         * differ from 0, the adapter's default type, which the else branch there handles.
         */
        private const val SOURCE = 100
        private const val SOURCE_MENU = 101
        private const val TARGET = 102
        private const val TARGET_MENU = 103
    }

    // Row with no action icons; its card is the only clickable view.
    inner class SourceHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val tvSource: TextView = itemView.findViewById(R.id.tv_source)
        val tvTarget: TextView = itemView.findViewById(R.id.tv_target)

        val lottieView: LottieAnimationView = itemView.findViewById(R.id.lottie_view)

        val cardResult: ViewGroup = itemView.findViewById(R.id.card_result)
    }

    // Same views as SourceHolder plus delete, full-screen and copy icons; getItemViewType only
    // picks this layout for position 0.
    inner class SourceMenuHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val tvSource: TextView = itemView.findViewById(R.id.tv_source)
        val tvTarget: TextView = itemView.findViewById(R.id.tv_target)

        val lottieView: LottieAnimationView = itemView.findViewById(R.id.lottie_view)

        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        val ivFullScreen: ImageView = itemView.findViewById(R.id.iv_fullscreen)
        val ivCopy: ImageView = itemView.findViewById(R.id.iv_copy)

        val cardResult: ViewGroup = itemView.findViewById(R.id.card_result)
    }

    // Plain target-side row; onBindViewHolder puts target_result in tvSource and source_result in
    // tvTarget for this holder.
    inner class TargetHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvSource: TextView = itemView.findViewById(R.id.tv_source)
        val tvTarget: TextView = itemView.findViewById(R.id.tv_target)

        val lottieView: LottieAnimationView = itemView.findViewById(R.id.lottie_view)

        val cardResult: ViewGroup = itemView.findViewById(R.id.card_result)
    }

    // Target-side counterpart of SourceMenuHolder, likewise only used at position 0.
    inner class TargetMenuHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvSource: TextView = itemView.findViewById(R.id.tv_source)
        val tvTarget: TextView = itemView.findViewById(R.id.tv_target)

        val lottieView: LottieAnimationView = itemView.findViewById(R.id.lottie_view)

        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        val ivFullScreen: ImageView = itemView.findViewById(R.id.iv_fullscreen)
        val ivCopy: ImageView = itemView.findViewById(R.id.iv_copy)

        val cardResult: ViewGroup = itemView.findViewById(R.id.card_result)
    }


    // Passing false for attachToRoot leaves attaching the view to RecyclerView, while parent still
    // supplies the layout params.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val holder: RecyclerView.ViewHolder
        when(viewType) {
            SOURCE -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_source_result, parent, false)
                holder = SourceHolder(view)
            }
            SOURCE_MENU -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_source_result_mn, parent, false)
                holder = SourceMenuHolder(view)
            }
            TARGET -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_target_result, parent, false)
                holder = TargetHolder(view)
            }
            TARGET_MENU -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_target_result_mn, parent, false)
                holder = TargetMenuHolder(view)
            }
            else -> {
                // Any other code, including the 0 returned by super.getItemViewType, gets the
                // plain source layout.
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_source_result, parent, false)
                holder = SourceHolder(view)
            }
        }

        return holder
    }


    // For example, an entry at position 0 with the SOURCE display_type gets SOURCE_MENU, while the
    // same entry at position 3 gets SOURCE.
    override fun getItemViewType(position: Int): Int {

        val history = getItem(position)

        // Only the first row gets the layouts with action icons.
        if (position == 0) {

            when(history?.display_type) {
                MainViewModel.HistoryItemViewType.SOURCE.value -> {
                    return SOURCE_MENU
                }

                MainViewModel.HistoryItemViewType.TARGET.value -> {
                    return TARGET_MENU
                }
            }
        }

        when(history?.display_type) {
            MainViewModel.HistoryItemViewType.SOURCE.value -> {
                return SOURCE
            }

            MainViewModel.HistoryItemViewType.TARGET.value -> {
                return TARGET
            }
        }

        // Reached when display_type matches neither value; super returns 0, which
        // onCreateViewHolder maps to the plain source layout.
        return super.getItemViewType(position)
    }

    // All four branches follow the same sequence: clear, fill the first line, reset styling, style
    // by result_type, then wire click listeners. Target holders swap which result goes in which
    // TextView.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val history = getItem(position)

        history?.let {

            if (holder is SourceHolder) {

                // 清空默认显示，避免数据显示错位
                holder.tvSource.text = ""
                holder.tvTarget.text = ""

                // show
                holder.tvSource.text = it.source_result
                // Stores the bound position on the card, so code receiving the card view in a
                // click can read it back.
                holder.cardResult.tag = position

                //default
                holder.tvTarget.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.tvTarget.textSize = 14F

                when(it.result_type) {

                    // While translating, tvTarget stays empty from the clear above and only the
                    // animation shows.
                    MainViewModel.TransLateResultStatus.IN_TRANSLATE.value -> {
                        startLottieAnimated(holder.lottieView)
                    }

                    MainViewModel.TransLateResultStatus.ERROR.value -> {

                        stopLottieAnimated(holder.lottieView)

                        // Shows error_msg followed by the white refresh icon, then switches to the
                        // error colour and a smaller size.
                        setRefreshIcon(it.error_msg, holder.tvTarget, R.drawable.ic_refresh_white)
                        holder.tvTarget.setTextColor(ContextCompat.getColor(context, R.color.tv_error))
                        holder.tvTarget.textSize = 12F
                    }

                    MainViewModel.TransLateResultStatus.SUCCESS.value -> {

                        // Only the exact string "true" adds the voice icon; any other value,
                        // including null, shows plain text.
                        if (it.voice_path == "true") {
                            setVoiceIcon(it.target_result, holder.tvTarget, R.drawable.ic_resultvoice_white)
                        }
                        else {
                            holder.tvTarget.text = it.target_result
                        }
                        stopLottieAnimated(holder.lottieView)
                    }

                    else -> {
                        // For any status other than these three, the animation is hidden and
                        // tvTarget stays empty.
                        stopLottieAnimated(holder.lottieView)
                    }
                }

                // Inside this lambda, it is the clicked View rather than the History, so the
                // listener gets the card view plus the entry captured for this bind.
                holder.cardResult.setOnClickListener {
                    historyItemClickListener?.onHistoryItemClickListener(it, history)
                }
            }

            else if (holder is SourceMenuHolder) {

                // 清空默认显示，避免数据显示错位
                holder.tvSource.text = ""
                holder.tvTarget.text = ""

                // show
                holder.tvSource.text = it.source_result
                holder.cardResult.tag = position

                //default
                holder.tvTarget.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.tvTarget.textSize = 14F

                when(it.result_type) {

                    MainViewModel.TransLateResultStatus.IN_TRANSLATE.value -> {
                        startLottieAnimated(holder.lottieView)
                    }

                    MainViewModel.TransLateResultStatus.ERROR.value -> {

                        stopLottieAnimated(holder.lottieView)

                        setRefreshIcon(it.error_msg, holder.tvTarget, R.drawable.ic_refresh_white)
                        holder.tvTarget.setTextColor(ContextCompat.getColor(context, R.color.tv_error))
                        holder.tvTarget.textSize = 12F
                    }

                    MainViewModel.TransLateResultStatus.SUCCESS.value -> {

                        if (it.voice_path == "true") {
                            setVoiceIcon(it.target_result, holder.tvTarget, R.drawable.ic_resultvoice_white)
                        }
                        else {
                            holder.tvTarget.text = it.target_result
                        }

                        stopLottieAnimated(holder.lottieView)
                    }

                    else -> {
                        stopLottieAnimated(holder.lottieView)
                    }
                }

                // Delete, full-screen, copy and the card all call the same callback; the listener
                // must tell them apart by the view passed in.
                holder.ivDelete.setOnClickListener {
                    historyItemClickListener?.onHistoryItemClickListener(it, history)
                }

                holder.ivFullScreen.setOnClickListener {
                    historyItemClickListener?.onHistoryItemClickListener(it, history)
                }

                holder.ivCopy.setOnClickListener {
                    historyItemClickListener?.onHistoryItemClickListener(it, history)
                }

                holder.cardResult.setOnClickListener {
                    historyItemClickListener?.onHistoryItemClickListener(it, history)
                }
            }

            else if (holder is TargetHolder) {

                // 清空默认显示，避免数据显示错位
                holder.tvTarget.text = ""
                holder.tvSource.text = ""

                // show
                holder.tvSource.text = it.target_result
                holder.cardResult.tag = position

                //default
                holder.tvTarget.setTextColor(ContextCompat.getColor(context, R.color.target_item_text))
                holder.tvTarget.textSize = 14F

                when(it.result_type) {

                    MainViewModel.TransLateResultStatus.IN_TRANSLATE.value -> {
                        startLottieAnimated(holder.lottieView)
                    }

                    MainViewModel.TransLateResultStatus.ERROR.value -> {

                        stopLottieAnimated(holder.lottieView)

                        // Target rows use the non-white refresh and voice drawables, matching
                        // their target_item_text colour rather than white.
                        setRefreshIcon(it.error_msg, holder.tvTarget, R.drawable.ic_refresh)
                        holder.tvTarget.setTextColor(ContextCompat.getColor(context, R.color.tv_error))
                        holder.tvTarget.textSize = 12F
                    }

                    MainViewModel.TransLateResultStatus.SUCCESS.value -> {

                        if (it.voice_path == "true") {
                            setVoiceIcon(it.source_result, holder.tvTarget, R.drawable.ic_resultvoice)
                        }
                        else {
                            holder.tvTarget.text = it.source_result
                        }

                        stopLottieAnimated(holder.lottieView)
                    }

                    else -> {
                        stopLottieAnimated(holder.lottieView)
                    }
                }

                holder.cardResult.setOnClickListener {
                    historyItemClickListener?.onHistoryItemClickListener(it, history)
                }
            }

            else if (holder is TargetMenuHolder) {

                // 清空默认显示，避免数据显示错位
                holder.tvTarget.text = ""
                holder.tvSource.text = ""

                // show
                holder.tvSource.text = it.target_result
                holder.cardResult.tag = position

                //default
                holder.tvTarget.setTextColor(ContextCompat.getColor(context, R.color.target_item_text))
                holder.tvTarget.textSize = 14F

                when(it.result_type) {

                    MainViewModel.TransLateResultStatus.IN_TRANSLATE.value -> {
                        startLottieAnimated(holder.lottieView)
                    }

                    MainViewModel.TransLateResultStatus.ERROR.value -> {

                        stopLottieAnimated(holder.lottieView)

                        setRefreshIcon(it.error_msg, holder.tvTarget, R.drawable.ic_refresh)
                        holder.tvTarget.setTextColor(ContextCompat.getColor(context, R.color.tv_error))
                        holder.tvTarget.textSize = 12F
                    }

                    MainViewModel.TransLateResultStatus.SUCCESS.value -> {

                        if (it.voice_path == "true") {
                            setVoiceIcon(it.source_result, holder.tvTarget, R.drawable.ic_resultvoice)
                        }
                        else {
                            holder.tvTarget.text = it.source_result
                        }

                        stopLottieAnimated(holder.lottieView)
                    }

                    else -> {
                        stopLottieAnimated(holder.lottieView)
                    }
                }

                holder.ivDelete.setOnClickListener {
                    historyItemClickListener?.onHistoryItemClickListener(it, history)
                }

                holder.ivFullScreen.setOnClickListener {
                    historyItemClickListener?.onHistoryItemClickListener(it, history)
                }

                holder.ivCopy.setOnClickListener {
                    historyItemClickListener?.onHistoryItemClickListener(it, history)
                }

                holder.cardResult.setOnClickListener {
                    historyItemClickListener?.onHistoryItemClickListener(it, history)
                }
            }
        }
    }

    // Appends four spaces and a placeholder character to text, then covers that last character
    // with an image span.
    private fun setVoiceIcon(text: String?, tv: TextView, res: Int) {
        // For text "Hello", iconText is "Hello    ?" with length 10, so the span covers index 9 to
        // 10, the "?".
        val iconText = "$text    ?"
        val sp = SpannableString(iconText)
        val drawable: Drawable? = context.getDrawable(res)
        // The icon's width and height come from DpUtils.dip2px of 7F and 10F; setBounds is needed
        // because an ImageSpan draws within the drawable's bounds.
        drawable?.setBounds(0,
            0,
            DpUtils.dip2px(context, 7F),
            DpUtils.dip2px(context, 10F)
        )
        val imageSpan = CenterAlignImageSpan(drawable!!)
        // the trailing "?" is replaced by the icon
        sp.setSpan(imageSpan, iconText.length - 1, iconText.length, 1)
        tv.text = sp
    }

    // Works like setVoiceIcon, but the bounds come from DpUtils.dip2px of 10F for both width and
    // height.
    private fun setRefreshIcon(text: String?, tv: TextView, res: Int) {
        val iconText = "$text    ?"
        val sp = SpannableString(iconText)
        val drawable: Drawable? = context.getDrawable(res)
        drawable?.setBounds(0,
            0,
            DpUtils.dip2px(context, 10F),
            DpUtils.dip2px(context, 10F)
        )
        val imageSpan = CenterAlignImageSpan(drawable!!)
        sp.setSpan(imageSpan, iconText.length - 1, iconText.length, 1)
        tv.text = sp
    }

    // Replaces any earlier listener; already-bound rows pick up the new one, because their click
    // lambdas read the field when clicked.
    fun setOnHistoryItemClickListener(historyItemClickListener: HistoryItemClickListener) {
        this.historyItemClickListener = historyItemClickListener
    }

    // Makes the view visible if it is not already, then calls resumeAnimation and playAnimation.
    private fun startLottieAnimated(lottieView: LottieAnimationView) {
        if (lottieView.visibility != View.VISIBLE) lottieView.visibility = View.VISIBLE
        lottieView.resumeAnimation()
        lottieView.playAnimation()
    }

    // Cancels only a running animation, then always sets the view to GONE so it takes no space in
    // the row.
    private fun stopLottieAnimated(lottieView: LottieAnimationView) {
        if (lottieView.isAnimating) lottieView.cancelAnimation()
        lottieView.visibility = View.GONE
    }

    // Single callback for every clickable view in a row; the view argument identifies which one
    // was pressed.
    interface HistoryItemClickListener {
        fun onHistoryItemClickListener(view: View, history: History)
    }
}
