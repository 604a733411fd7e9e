/*
 * Runs the main screen from onCreate: binding, the language panel as slide listener, the history
 * list fed by HistoryDao, the network snackbar, the first-visit permission prompt and the update
 * check. listen starts a Speech for the tapped side and a ten-second timeout, which both
 * stopUIState and a later listen clear. The recording and history members are public, and every
 * history write goes through historyExecutor. onDestroy undoes the timeout, the receiver and the
 * history subscription.
 */
package com.bravivia.translateapp.ui.main2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravivia.translateapp.R
import com.bravivia.translateapp.common.FirebaseHelper
import com.bravivia.translateapp.common.applicationVersionInfo
import com.bravivia.translateapp.databinding.ActivityMain2Binding
import com.bravivia.translateapp.databinding.LayoutUpdateDialogBinding
import com.bravivia.translateapp.framework.BaseActivity
import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.framework.checkPermission
import com.bravivia.translateapp.receiver.NotificationReceiver
import com.bravivia.translateapp.repository.isFirstToMain
import com.bravivia.translateapp.repository.room.model.History
import com.bravivia.translateapp.repository.room.model.HistoryAdapter
import com.bravivia.translateapp.speechText
import com.bravivia.translateapp.ui.guide.PermissionFragment
import com.bravivia.translateapp.ui.main.MainViewModel
import com.bravivia.translateapp.ui.main.MainViewModel.HistoryItemViewType
import com.bravivia.translateapp.ui.main.MainViewModel.LanguageType
import com.bravivia.translateapp.ui.main.MainViewModel.TransLateResultStatus
import com.bravivia.translateapp.ui.main.getSupportLanguage
import com.bravivia.translateapp.ui.widget.FloatingSpeechHelper
import com.bravivia.translateapp.voice.Speech
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

/**
 * Ten seconds, in milliseconds: 1000 ms times 10.
 */
private const val RECORDER_TIME_OUT: Long = 1000 * 10

/**
 * The main screen: the history list above, the language panel (LanguageFragment2) sliding up from
 * below. Tapping a language button listens in that language through Speech, which reports back
 * through the members below.
 */
class Main2Activity : BaseActivity(), HistoryAdapter.HistoryItemClickListener {

    /**
     * The side the user tapped; listen maps it onto MainViewModel's LanguageType.
     */
    enum class SpeechType { SOURCE, TARGET }

    private lateinit var binding: ActivityMain2Binding
    /**
     * Lazy, so the view model is made on first use, once the activity exists.
     */
    val viewModel: MainViewModel by lazy { MainViewModel.viewModel(this) }
    /**
     * Null until the first listen, then the last side listened.
     */
    var currentSpeech: SpeechType? = null
    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var floatingSpeechHelper: FloatingSpeechHelper

    /**
     * Only the latest Speech is held, and recorderTimeOut stops only that one.
     */
    private var speech: Speech? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by listen on the main looper; it fires unless stopUIState or another listen removes
     * it first.
     */
    private val recorderTimeOut = Runnable {
        speech?.stopSpeech()
        stopUIState()
    }

    private val historyDao by lazy { RoomHelper.historyDao }

    /**
     * One thread, so history writes run in the order they were made and an update never
     * overtakes its insert.
     */
    private val historyExecutor = Executors.newSingleThreadExecutor()
    private val historyAdapter by lazy { HistoryAdapter(this) }
    private val composite = CompositeDisposable()
    private val networkLiveData = MutableLiveData<Boolean>()
    /**
     * The receiver pushes connectivity changes into networkLiveData.
     */
    private val notificationReceiver = NotificationReceiver(networkLiveData)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        floatingSpeechHelper = FloatingSpeechHelper(binding.content.ivToBg)

        // After recreation the fragment manager has already restored the fragment, so a new one is
        // only added when none is found.
        val languageFragment = supportFragmentManager.findFragmentById(R.id.dragView) as? LanguageFragment2
            ?: LanguageFragment2().also {
                supportFragmentManager.beginTransaction().replace(R.id.dragView, it).commit()
            }
        binding.slidingLayout.addPanelSlideListener(languageFragment)
        binding.content.ivSetting.setOnClickListener(viewModel::onSettingClick)

        binding.content.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.content.rvHistory.adapter = historyAdapter
        historyAdapter.setOnHistoryItemClickListener(this)
        // A new row comes in at position 0: bring it into view, even when the list is scrolled.
        historyAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) binding.content.rvHistory.scrollToPosition(0)
            }
        })
        // Every emission is sorted newest first by mills on the io thread, then handed to the
        // adapter on the main thread.
        composite.add(historyDao.all()
            .map { list -> list.sortedByDescending { it.mills } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ historyAdapter.submitList(it) }, { it.printStackTrace() }))

        // Only a lost connection shows the snackbar; true values are ignored.
        networkLiveData.observe(this) { connected ->
            if (!connected) showSnackBar(binding.snackBar, R.string.main_status_net_error)
        }
        registerReceiver(notificationReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // Asked only on a first visit; after that, listen asks when the permission is missing.
        if (isFirstToMain(this) && !checkPermission(Manifest.permission.RECORD_AUDIO)) {
            showPermission()
        }

        FirebaseHelper.fetch(this)
        // The dialog appears only when the remote version is higher than the running one.
        applicationVersionInfo(this, onNext = { currentVersion, remoteVersion ->
            if (currentVersion < remoteVersion) showUpdateDialog()
        })
    }

    override fun onDestroy() {
        // Removing the pending timeout keeps it from touching views after destroy.
        handler.removeCallbacks(recorderTimeOut)
        unregisterReceiver(notificationReceiver)
        composite.dispose()
        super.onDestroy()
    }

    fun onSourceClick(view: View) = listen(SpeechType.SOURCE)

    fun onTargetClick(view: View) = listen(SpeechType.TARGET)

    /**
     * Listens in the language of the tapped side and translates into the other side's language.
     */
    private fun listen(type: SpeechType) {
        if (!checkPermission(Manifest.permission.RECORD_AUDIO)) {
            showPermission()
            return
        }
        // Both languages must be set; if either is missing, the tap does nothing.
        val sourceTag = viewModel.sourceLanguage?.key ?: return
        val targetTag = viewModel.targetLanguage?.key ?: return
        currentSpeech = type
        // The language panel then edits the side just tapped.
        viewModel.currentLanguageType = if (type == SpeechType.SOURCE) LanguageType.SOURCE else LanguageType.TARGET
        // For TARGET the spoken tag and the other tag swap, e.g. target fr-FR and source en-US
        // listen in French and translate into English.
        speech = if (type == SpeechType.SOURCE) createSpeech(sourceTag, targetTag) else createSpeech(targetTag, sourceTag)
        speech?.startSpeech()
        // Removed before posting so only one timeout is pending; each listen restarts the ten
        // seconds.
        handler.removeCallbacks(recorderTimeOut)
        handler.postDelayed(recorderTimeOut, RECORDER_TIME_OUT)
    }

    private fun createSpeech(spokenTag: String, otherTag: String, historyId: String? = null): Speech? {
        // Looks up a Locale from the tag, e.g. "en-US", in the map of (region, code) pairs; an
        // unsupported tag gives a null Speech.
        val (region, spokenCode) = getSupportLanguage()[Locale.forLanguageTag(spokenTag)] ?: return null
        val otherCode = getSupportLanguage()[Locale.forLanguageTag(otherTag)]?.second ?: return null
        // historyId is null for a new recording and the existing row's id for a retry.
        return Speech(application, this, region, spokenCode, otherCode, historyId)
    }

    fun onAudioStartListener() {
        binding.content.ctVoice.visibility = View.VISIBLE
    }

    @Suppress("DEPRECATION")
    fun preVoice() {
        // Off unless the preference is set; the buzz lasts 100 ms.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("vibration_preference", false)) {
            (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(100)
        }
    }

    fun onSpeechRecognizeResult(text: String) {
        viewModel.observableInput.value = text
    }

    fun stopUIState() {
        handler.removeCallbacks(recorderTimeOut)
        // Hides the indicator that onAudioStartListener showed.
        binding.content.ctVoice.visibility = View.GONE
    }

    fun insertHistory(id: String, sourceContent: String, textTargetTrans: String,
                      historyItemViewType: Int, transResultStatus: Int) {
        val source = viewModel.sourceLanguage
        val target = viewModel.targetLanguage
        // Copies the languages chosen now; a missing one stores empty strings, and error_code
        // starts null.
        val history = History(id, source_result = sourceContent, target_result = textTargetTrans,
            display_type = historyItemViewType, result_type = transResultStatus, error_code = null,
            error_msg = "", mills = System.currentTimeMillis(),
            sourcelanguage_tag = source?.key ?: "", sourcelanguage_name = source?.name ?: "",
            targetlanguage_tag = target?.key ?: "", targetlanguage_name = target?.name ?: "")
        // Queued behind earlier writes on the single history thread.
        historyExecutor.execute { historyDao.insert(history) }
    }

    /**
     * A SOURCE row keeps its translation in target_result, a TARGET row in source_result, as
     * HistoryAdapter shows them.
     */
    fun updateHistory(id: String, text: String, translateError: Int?, errorMsg: String,
                      transResultStatus: Int?, textPlaySpeech: String?) {
        historyExecutor.execute {
            // A row that is already deleted drops the update.
            val history = historyDao.queryHistory(id) ?: return@execute
            // Empty text leaves the stored translation as it was.
            if (text.isNotEmpty()) {
                if (history.display_type == HistoryItemViewType.SOURCE.value) history.target_result = text
                else history.source_result = text
            }
            // The error code and message are always overwritten, null included.
            history.error_code = translateError
            history.error_msg = errorMsg
            // A null status or speech path keeps the stored value.
            transResultStatus?.let { history.result_type = it }
            textPlaySpeech?.let { history.voice_path = it }
            historyDao.updateStarModel(history)
        }
    }

    fun upHistoryByError(id: String, errorMsg: String, errorCode: Int) {
        historyExecutor.execute {
            val history = historyDao.queryHistory(id) ?: return@execute
            // The status is forced to ERROR whatever it was before.
            history.result_type = TransLateResultStatus.ERROR.value
            history.error_msg = errorMsg
            history.error_code = errorCode
            historyDao.updateStarModel(history)
        }
    }

    override fun onHistoryItemClickListener(view: View, history: History) {
        // The side decides both which field holds the translation and which tag is its language.
        val isSource = history.display_type == HistoryItemViewType.SOURCE.value
        val translation = if (isSource) history.target_result else history.source_result
        when (view.id) {
            R.id.iv_copy -> viewModel.copy(view, translation)
            // Queued, so the delete runs after any pending write for the same row.
            R.id.iv_delete -> historyExecutor.execute { historyDao.deleteHistory(history) }
            R.id.iv_fullscreen -> startActivity(Intent(this, ScreenActivity::class.java)
                .putExtra("data", bundleOf(ScreenActivity.TEXT_RESULT to translation)))
            R.id.card_result -> when (history.result_type) {
                // Read aloud only when voice_path is exactly "true"; other result types do
                // nothing.
                TransLateResultStatus.SUCCESS.value -> if (history.voice_path == "true") {
                    val tag = if (isSource) history.targetlanguage_tag else history.sourcelanguage_tag
                    lifecycleScope.launch { speechText(translation, Locale.forLanguageTag(tag)) }
                }
                TransLateResultStatus.ERROR.value -> {
                    // The retry translates the heard text again into the same row.
                    val retry = if (isSource) createSpeech(history.sourcelanguage_tag, history.targetlanguage_tag, history.id)
                    else createSpeech(history.targetlanguage_tag, history.sourcelanguage_tag, history.id)
                    // A tag that is no longer supported gives a null retry, and nothing happens.
                    retry?.transWithSpeech(if (isSource) history.source_result else history.target_result)
                }
            }
        }
    }

    private fun showPermission() {
        PermissionFragment().show(supportFragmentManager, PermissionFragment::class.java.name)
    }

    private fun showUpdateDialog() {
        val dialogBinding = LayoutUpdateDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        dialogBinding.btnSee.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
        // Only the close icon dismisses; the store button leaves the dialog open.
        dialogBinding.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
