/*
 * Runs one speech-to-speech translation session for Main2Activity. It wraps an STSEngine built
 * with the chosen recognition and translation languages, and it registers itself as that engine's
 * listener. startSpeech restarts recognition. The engine then reports progress through onEvent,
 * whose numeric codes lead to UI updates on the activity and to history writes keyed by a single
 * speechId. A final recognition result inserts a history row marked in-translation, and
 * transWithSpeech then translates the text on an IO coroutine and updates that same row to success
 * or error. The activity is held only weakly, so every callback does nothing once it has been
 * collected.
 */
package com.bravivia.translateapp.voice

import android.app.Application
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bravivia.translateapp.R
import com.bravivia.translateapp.common.Logcat
import com.bravivia.translateapp.common.flurry.FlurryHelper
import com.bravivia.translateapp.common.flurry.logEvent
import com.bravivia.translateapp.isSpeechLanguageAvailable
import com.bravivia.translateapp.translate
import com.bravivia.translateapp.ui.main.MainViewModel.HistoryItemViewType
import com.bravivia.translateapp.ui.main.MainViewModel.LanguageType
import com.bravivia.translateapp.ui.main.MainViewModel.TransLateResultStatus
import com.bravivia.translateapp.ui.main.MainViewModel.TranslateError
import com.bravivia.translateapp.ui.main2.Main2Activity
import com.bravivia.translateapp.utils.RoomDataUtil
import com.cy.sts.EventListener
import com.cy.sts.STSEngine
import com.cy.sts.lang.RegionLang
import com.talpa.tengine.Trans
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 开启语音翻译
 */
class Speech(private val application: Application, main2Activity: Main2Activity,
    private val sourceSpeechLanguage: RegionLang, private val translateSourceLanguage: String,
    private val translateTargetLanguage: String, private val historyId: String? = null
) : EventListener {
    /**
     * Held weakly so engine callbacks do not keep the activity alive; each use calls get() and
     * skips the work when it returns null.
     */
    private val weakReference: WeakReference<Main2Activity> = WeakReference(main2Activity)

    /**
     * Built on first use, so constructing a Speech does not create the engine until a start or
     * stop call. The target language is passed twice, and this object is the listener that
     * receives onEvent.
     */
    private val stsEngine by lazy {
        STSEngine.Builder(
            application,
            sourceSpeechLanguage,
            translateSourceLanguage,
            translateTargetLanguage,
            translateTargetLanguage,
            this
        )
            .build()
    }

    /**
     * Fixed on first access: the supplied historyId if present, otherwise one id from
     * RoomDataUtil.getOrderIdByTime. Every insert and update made by this instance then targets
     * that same history row.
     */
    private val speechId by lazy {
        this.historyId ?: RoomDataUtil.getOrderIdByTime()
    }

    /**
     * Cancelling first discards any session still running, so a repeated start begins fresh
     * recognition rather than overlapping the old one.
     */
    fun startSpeech() {
        stsEngine.cancelSpeech()
        stsEngine.startSpeech()
    }

    fun stopSpeech() {
        stsEngine.stopSpeech()
    }
    /**
     * 通过语音识别结果翻译
     */
    fun transWithSpeech(text: String) {
        // Runs only while the activity is reachable and is bound to its lifecycleScope, so the
        // translation ends with the activity; the network work runs on Dispatchers.IO.
        weakReference.get()?.lifecycleScope?.launch(Dispatchers.IO) {
            val trans = Trans(
                translateSourceLanguage,
                translateTargetLanguage,
                text
            )
            val result = application.translate(trans)
            // Success needs both code 1000 and a non-null translation; for example, code 1000 with
            // a null translation still goes to translateFailure.
            if (result.result?.code == 1000 && result.result?.translation != null) {
                translateSuccess(result)
            } else {
                translateFailure(result)
            }
        }
    }
    /**
     * 翻译成功
     */
    private suspend fun translateSuccess(
        result: Trans
    ) {
        // Returns without touching history when the translation is null.
        val text = result.result?.translation ?: return

        weakReference.get()?.run {
            val languageTag = result.to
            val locale: Locale = Locale.forLanguageTag(languageTag)
            // The result's target tag, such as "en", becomes a Locale, and its availability
            // decides whether the row stores "true" or "false" as its playback flag.
            val isSupported: Boolean =
                application.isSpeechLanguageAvailable(locale)//检测目标语言是否支持语音播放
            updateHistory(
                speechId,
                text,
                translateError = null,
                errorMsg = "",
                transResultStatus = TransLateResultStatus.SUCCESS.value,
                textPlaySpeech = isSupported.toString(),
            )
        }
    }
    /**
     * 翻译失败
     */
    private fun translateFailure(
        result: Trans
    ) {
        // showToast posts to the UI thread itself, so calling it from the IO coroutine needs no
        // dispatcher switch.
        showToast(R.string.translate_status_fail)

        // Marks the row as an error, with the failure string as its message and no playback flag.
        weakReference.get()?.run {
            this.updateHistory(
                speechId,
                "",
                translateError = TranslateError.TRANS_FAILE.value,
                errorMsg = resources.getString(R.string.translate_status_fail),
                transResultStatus = TransLateResultStatus.ERROR.value,
                textPlaySpeech = null
            )
        }
    }

    /**
     * Engine callback; the log tags name each code. All handling needs the activity, so nothing
     * happens when the weak reference is empty, and codes without a branch are ignored.
     */
    override fun onEvent(code: Int, extras: Bundle?) {
        weakReference.get()?.run {
            when (code) {
                100 -> {
                    Logcat.d("EventListener", "CALLBACK_STT_READY")
                    onAudioStartListener()
                    preVoice()
                }
                101 -> {
                    Logcat.d("EventListener", "CALLBACK_STT_BEGIN")
                }
                102 -> {
                    val text = extras?.getString("extra_stt_partial")
                    Logcat.d("EventListener", "CALLBACK_STT_PARTIAL  text=$text")
                }
                103 -> {
                    Logcat.d("EventListener", "CALLBACK_STT_END")
                }
                // Final recognition result. A null or blank text skips the history insert and the
                // translation, but onSpeechRecognizeResult and stopUIState still run, with null
                // passed as "".
                104 -> {
                    val text = extras?.getString("extra_stt_partial")
                    //语音识别结果

                    if (text != null) {
                        if (text.isNotBlank()) {
                            // The view model's current side decides where the text is stored:
                            // SOURCE as source content, TARGET as target text. Any other type
                            // inserts nothing but still translates.
                            when (viewModel.currentLanguageType) {
                                LanguageType.SOURCE -> {
                                    insertHistory(
                                        speechId,
                                        sourceContent = text,
                                        textTargetTrans = "",
                                        historyItemViewType = HistoryItemViewType.SOURCE.value,
                                        transResultStatus = TransLateResultStatus.IN_TRANSLATE.value
                                    )
                                }
                                LanguageType.TARGET -> {
                                    insertHistory(
                                        speechId,
                                        sourceContent = "",
                                        textTargetTrans = text,
                                        historyItemViewType = HistoryItemViewType.TARGET.value,
                                        transResultStatus = TransLateResultStatus.IN_TRANSLATE.value
                                    )
                                }
                                else -> {}
                            }
                            // Always translates from translateSourceLanguage to
                            // translateTargetLanguage, whichever side the text was stored on.
                            this@Speech.transWithSpeech(text)
                        }
                    }

                    Logcat.d("EventListener", "CALLBACK_STT_FINISH  text=$text")
                    onSpeechRecognizeResult(text ?: "")
                    stopUIState()
                }
                106 -> {
                    // Read as a Serializable and cast safely, so a missing or non-String extra
                    // becomes null and is treated as a failure with a toast and an error row.
                    val text = extras?.getSerializable("extra_translate_result") as? String
                    Logcat.d("EventListener", "CALLBACK_TRANSLATE_RESULT  text=$text")

                    if (text == null) {
                        showToast(R.string.translate_status_fail)
                        this.updateHistory(
                            speechId,
                            "",
                            translateError = TranslateError.TRANS_FAILE.value,
                            errorMsg = resources.getString(R.string.translate_status_fail),
                            transResultStatus = TransLateResultStatus.ERROR.value,
                            textPlaySpeech = null
                        )
                    } else {
                        this.updateHistory(
                            speechId,
                            text,
                            translateError = null,
                            errorMsg = "",
                            transResultStatus = TransLateResultStatus.SUCCESS.value,
                            textPlaySpeech = null
                            )
                        // Both analytics events are logged only when the engine returned a
                        // translation.
                        logEvent(
                            application, FlurryHelper.TRANSLATION_RESULT
                        )
                        logEvent(
                            application, FlurryHelper.TRANSLATION_USAGE_COUNT,
                            map = mutableMapOf(
                                "status" to
                                        "start"
                            )

                        )
                    }
                }
                107 -> {
                    // TTS 合成结果
                    val path = extras?.getString("extra_tts_result")
                    // Stores the synthesized audio path in the row's playback field, with empty
                    // text, no error and no status.
                    this.updateHistory(
                        speechId,
                        "",
                        null,
                        "",
                        null,
                        path
                    )
                    Logcat.d("EventListener", "CALLBACK_TTS_RESULT  path=$path")

                }
                108 -> {
                    // The UI is stopped and the row marked failed for every error code, before the
                    // code-specific toast.
                    stopUIState()
                    // Null when extras is missing; Bundle.getInt gives 0 for an absent key, and
                    // both cases fall to the silent else branch.
                    val errorCode = extras?.getInt("extra_error_code")
                    Logcat.d("EventListener", "CALLBACK_ERROR  error=$errorCode")
                    this.upHistoryByError(
                        speechId, application.resources.getString(
                            R.string.translate_status_fail
                        ),
                        TranslateError.TRANS_FAILE.value
                    )
                    // Codes 1–2 show the network-error string, 3–4 and 8–10 show the raw code, 5–6
                    // show nothing, and 7 only logs an analytics event.
                    when (errorCode) {
                        1, 2 -> {
                            showToast(R.string.main_status_net_error)
                        }
                        3, 4 -> {
                            showToast("error code=$errorCode")
                        }
                        5, 6 -> {
                        }
                        7 -> {
                            logEvent(application, FlurryHelper.TB_003)
                        }
                        8, 9, 10 -> {
                            showToast("error code=$errorCode")
                        }
                        else -> {
                            //未知错误
                        }
                    }
                }
                109 -> {
                    // Volume defaults to 0 without extras. volumePercent is raised to at least 1,
                    // so 0 or -3 becomes 1, but only volume reaches the meter.
                    val volume = extras?.getFloat("extra_stt_volume") ?: 0F
                    var volumePercent = extras?.getInt("extra_stt_volume_percent") ?: 1
                    if (volumePercent <= 0)
                        volumePercent = 1

                    Logcat.d(
                        "EventListener",
                        "CALLBACK_STT_VOLUME  volume=$volume  volumePercent=$volumePercent"
                    )
                    // SOURCE and TARGET drive the same floating meter; with no current speech type
                    // the meter is not updated.
                    when (currentSpeech) {
                        Main2Activity.SpeechType.SOURCE -> {
                            floatingSpeechHelper.decibel(volume)
                        }
                        Main2Activity.SpeechType.TARGET -> {
                            floatingSpeechHelper.decibel(volume)
                        }
                        else -> {
                        }
                    }
                }
                110 -> {
                    // 录音数据，未使用
                    val audioData = extras?.getByteArray("extra_stt_audio")
                }
                111 -> {
                    // TTS 失败
                    val historyId = extras?.getString("extra_tts_historyid")
                    // The toast is always shown. The row to mark failed comes from the event's own
                    // history id rather than speechId, and the update is skipped when that id is
                    // absent.
                    showToast(R.string.translate_status_fail)
                    historyId?.let {
                        this.upHistoryByError(
                            it,
                            application.resources.getString(R.string.translate_status_fail),
                            TranslateError.TRANS_FAILE.value
                        )
                    }

                }
            }
        }
    }

    /**
     * Posts to the activity's UI thread because callers include the IO coroutine; it uses the
     * application context, and nothing is shown once the activity is gone.
     */
    private fun showToast(resId: Int) {
        weakReference.get()?.runOnUiThread {
            Toast.makeText(application, resId, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same as above for literal text such as "error code=3".
     */
    private fun showToast(text: String) {
        weakReference.get()?.runOnUiThread {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show()
        }
    }

}
