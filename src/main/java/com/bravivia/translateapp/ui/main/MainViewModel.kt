/*
 * Holds the main screen's UI state as LiveData: the voice-input text, the translation result, the
 * source and target language display, and the playback state. A language pick first records which
 * side is being edited in currentLanguageType, then asks MainRepository to fill
 * localLanguageLiveData. The view observes that LiveData and uses currentLanguageType to decide
 * which side the chosen language applies to. Speech playback goes through MediaPlayerHelper with
 * this object as the completion and error listener, so playState moves to Playing on start and
 * back to Enabled on completion or stop. An activity-scoped factory builds each instance with a
 * new MainRepository.
 */
package com.bravivia.translateapp.ui.main

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.View
import android.widget.Checkable
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bravivia.translateapp.R
import com.bravivia.translateapp.common.MediaPlayerHelper
import com.bravivia.translateapp.common.flurry.FlurryHelper
import com.bravivia.translateapp.common.flurry.logEvent
import com.bravivia.translateapp.common.getActivity
import com.bravivia.translateapp.framework.BaseViewModel
import com.bravivia.translateapp.repository.MainRepository
import com.bravivia.translateapp.repository.room.model.LanguageModel
import com.cy.sts.lang.RegionLang
import java.util.Locale
import kotlin.properties.Delegates

/**
 * Maps a device Locale to a pair of a RegionLang and a short language code. A HashMap lookup hits
 * only when a Locale equals a key in language, script, region and variant, so a plain "en" Locale
 * does not match "en-GB". Yoruba and Hausa both map to the same EN_NG/"en" pair.
 */
private val supportLanguage = hashMapOf(

          Locale.forLanguageTag("bn-IN") to (RegionLang.BN_IN to "bn"),            // Bengali (Indian)

         Locale.forLanguageTag("hi-IN") to (RegionLang.HI_IN to "hi"),            // Hindi (Indian)

        Locale.forLanguageTag("en-IN") to (RegionLang.EN_IN to "en"),            // English (Indian)

       Locale.forLanguageTag("en-US-POSIX") to (RegionLang.EN_US to "en"),        // English (American)

      Locale.forLanguageTag("en-GB") to (RegionLang.EN_GB to "en"),           // English (British)

      Locale.forLanguageTag("fr-FR") to (RegionLang.FR_FR to "fr"),           // French

        Locale.forLanguageTag("es-ES") to (RegionLang.ES_EC to "es"),           // Spanish

        Locale.forLanguageTag("ar-EG") to (RegionLang.AR_EG to "ar"),           // Arabic (Egyptian)

        Locale.forLanguageTag("ar-SA") to (RegionLang.AR_SA to "ar"),           // Arabic (Saudi Arabia)

        Locale.forLanguageTag("ar-AE") to (RegionLang.AR_AE to "ar"),           // Arabic (UAE)

        Locale.forLanguageTag("th-TH") to (RegionLang.TH_TH to "th"),           // Thai

        Locale.forLanguageTag("ko-KR") to (RegionLang.KO_KR to "ko"),           // Korean

        Locale.forLanguageTag("zh-Hans-CN") to (RegionLang.CMN_HANS_CN to "zh-CN"),    // Chinese (Simplified)

        Locale.forLanguageTag("sw-TZ") to (RegionLang.SW_TZ to "sw"),           // Swahili

        Locale.forLanguageTag("sw-KE") to (RegionLang.SW_KE to "sw"),           // Swahili(Kenya)

        Locale.forLanguageTag("pt-PT") to (RegionLang.PT_PT to "pt"),           // Portuguese(Portugal)

        Locale.forLanguageTag("am") to (RegionLang.AM_ET to "am"),              // Amharic(Ethiopia)

        Locale.forLanguageTag("yo") to (RegionLang.EN_NG to "en"),           // Yoruba(Nigeria)

        Locale.forLanguageTag("ja-JP") to (RegionLang.JA_JP to "ja"),           // Japanese(Japan)

        Locale.forLanguageTag("ha") to (RegionLang.EN_NG to "en")            // Hausa
)

fun getSupportLanguage()=supportLanguage

class MainViewModel(private val repository: MainRepository, val application: Application) : BaseViewModel(),
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    //real text in voice input
    val observableInput = MutableLiveData<String>()

    //indicate the user have google voice service
    val haveGoogleVoice = MutableLiveData<Boolean>()

    //result text
    val observableResult = MutableLiveData<CharSequence>()

    /**
     * status determined by yandex
     * true : yandex work success
     * false :yandex work fail,
     */
    val observableYandex = MutableLiveData<Boolean>()

    var isInsert = true
    var cando = true
    val observableSourceLogo = MutableLiveData<Drawable>()
    val observableSourceText = MutableLiveData<String>()
    val observableSourceShortLang = MutableLiveData<String>()
    /**
     * The observer lambda does nothing, so assignments act like a plain nullable field.
     */
    var sourceLanguage: LanguageModel.Language? by Delegates.observable<LanguageModel.Language?>(null) { _, _, _ -> }


    val observableTargetLogo = MutableLiveData<Drawable>()
    val observableTargetText = MutableLiveData<String>()
    val observableTargetShortLang = MutableLiveData<String>()
    var targetLanguage: LanguageModel.Language? by Delegates.observable<LanguageModel.Language?>(null) { _, _, _ -> }


    /**
     * Starts as TARGET and is overwritten by the two select handlers just before the language list
     * is loaded.
     */
    var currentLanguageType = LanguageType.TARGET

    val liveDataLangText = MutableLiveData<String>()


    //取得本地语言
    val localLanguageLiveData = MutableLiveData<ArrayList<LanguageModel.Language>>()

    /**
     * The repository fills the LiveData it is handed, so results reach observers of
     * localLanguageLiveData instead of being returned.
     */
    fun loadLocalLanguage() {
        repository.loadLocalLanguage(localLanguageLiveData)
    }

    private val numPattern = "%02d/50"

    fun onSelectSourceLanguageClick() {
        currentLanguageType = LanguageType.SOURCE
        loadLocalLanguage()
    }

    fun onSelectTargetLanguageClick() {
        currentLanguageType = LanguageType.TARGET
        loadLocalLanguage()
    }

    val observableEdit = MutableLiveData<String>()


    var speechPath: String? = null

    /**
     * 播放路径
     *
     * @param view
     */
    fun onTTSClick(view: View) {
        // With no speech path there is nothing to play, so the view is not toggled and no event is
        // logged.
        val path = speechPath ?: return
        val context = view.context
        (view as Checkable).toggle()
        playState.value = PlayState.Playing
        playMusic(context, path)
        logEvent(context, FlurryHelper.BUTTON_SOUND)
    }

    val playState = MutableLiveData<PlayState>()

    /**
     * Sets Playing before starting, and passes this view model as both listeners, so onCompletion
     * can later reset the state to Enabled.
     */
    fun playMusic(context: Context, path: String) {
        playState.value = PlayState.Playing
        MediaPlayerHelper.playMusic(context, path, this, this)
    }


    fun stopMusic() {
        playState.value = PlayState.Enabled
        MediaPlayerHelper.stopMusic()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        playState.value = PlayState.Enabled
    }

    /**
     * Returning true marks the error as handled, which means MediaPlayer does not go on to call
     * onCompletion, so playState is not reset here.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Toast.makeText(application, "player error $what", Toast.LENGTH_SHORT).show()
        return true
    }


    override fun onCleared() {
        super.onCleared()

    }

    fun onCopyClick(view: View) {
        val context = view.context
        // Copies whatever result is currently displayed, with an empty clip label.
        val text = observableResult.value
        val clipData = ClipData.newPlainText("", text)
        val clipboardManager = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(application, R.string.text_copy_complete, Toast.LENGTH_SHORT).show()
        logEvent(context, FlurryHelper.BUTTON_COPY)
    }

    /**
     * 复制该条数据到剪贴板
     */
    fun copy(view: View, text: String) {
        val context = view.context
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        // 创建普通字符型ClipData
        val clipData = ClipData.newPlainText("Label", text)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(clipData)

        // Uses the application context for the toast, so it does not depend on the view's activity
        // being alive.
        Toast.makeText(application, R.string.text_copy_complete, Toast.LENGTH_SHORT).show()
        logEvent(context, FlurryHelper.BUTTON_COPY)
    }

    /**
     * In this class only Playing and Enabled are ever assigned; Default is the one neither path
     * sets.
     */
    enum class PlayState { Default, Playing, Enabled }

    /**
     * The int values give each constant a numeric form, for example SOURCE is 1 and TARGET is 2.
     */
    enum class LanguageType(val value: Int) {
        SOURCE(1),
        TARGET(2)
    }

    enum class HistoryItemViewType(val value: Int) {
        SOURCE(0),
        TARGET(1)
    }

    enum class TransLateResultStatus(val value: Int) {
        ERROR(0),
        SUCCESS(1),
        IN_TRANSLATE(2)
    }

    enum class TranslateError(val value: Int) {
        NETWORK_FAILE(0),
        TRANS_FAILE(1)
    }

    /**
     * Builds fade-in/fade-out activity options and logs the settings tap.
     */
    fun onSettingClick(view: View) {
        val context = view.context
        ActivityOptionsCompat.makeCustomAnimation(
                context, android.R.anim.fade_in, android.R.anim.fade_out
        ).toBundle()
        logEvent(context, FlurryHelper.BUTTON_SETTING)
    }


    /**
     * Looks up an already-added fragment by tag, defaulting to T's class name, and shows it with a
     * fade. It never adds a new fragment: a null activity or an unknown tag returns null.
     * commitAllowingStateLoss lets this run after the activity has saved its state without
     * throwing.
     */
    inline fun <reified T : Fragment> showFragment(activity: FragmentActivity?,
                                                   tag: String = T::class.java.name): T? {
        val fragmentManager = activity?.supportFragmentManager
        val fragment = fragmentManager?.findFragmentByTag(tag)
        if (fragment != null) {
            fragmentManager.beginTransaction().apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                show(fragment)
                commitAllowingStateLoss()
            }
            return fragment as T?
        }
        return null
    }

    /**
     * Resolves the hosting activity from the view; if it is not a FragmentActivity, the call finds
     * nothing and returns null.
     */
    private inline fun <reified T : Fragment> showFragment(view: View,
                                                           tag: String = T::class.java.name): T? = showFragment(view.getActivity() as? FragmentActivity, tag)

    /**
     * Mirrors showFragment but hides instead; T is used only to build the default tag, so any type
     * works and nothing is returned.
     */
    inline fun <reified T : Any> hideFragment(activity: FragmentActivity?, tag: String = T::class.java.name) {
        val fragmentManager = activity?.supportFragmentManager
        val fragment = fragmentManager?.findFragmentByTag(tag)
        if (fragment != null) {
            fragmentManager.beginTransaction().apply {
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                hide(fragment)
                commitAllowingStateLoss()
            }
        }
    }

    private inline fun <reified T : Any> hideFragment(view: View, tag: String = T::class.java.name) = hideFragment<T>(view.getActivity() as? FragmentActivity, tag)


    companion object {

        // Ignores modelClass and always builds a MainViewModel with a fresh MainRepository, so it
        // must only be used to request MainViewModel.
        fun factory(application: Application): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MainViewModel(MainRepository(), application) as T
            }
        }

        // Scopes the instance to the activity, so every fragment that asks with the same activity
        // shares one MainViewModel.
        fun viewModel(fragmentActivity: FragmentActivity): MainViewModel {
            val factory = factory(fragmentActivity.application)
            return ViewModelProviders.of(fragmentActivity, factory)[MainViewModel::class.java]
        }
    }
}
