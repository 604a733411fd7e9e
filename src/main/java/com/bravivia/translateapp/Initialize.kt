/*
 * Wraps a translator call around a Trans record and manages one TextToSpeech engine kept in a
 * file-level variable. translate fills trans.result with code 1000 and the translated text on
 * success, or -1 and a message on failure or exception, and returns the same object.
 * obtainTextToSpeech and isSpeechLanguageAvailable create the engine lazily, suspend until its
 * init callback reports a status, and clear the shared variable when init fails. speechText gets
 * its engine through obtainTextToSpeech, so it reuses that instance.
 */
package com.bravivia.translateapp

import android.content.Context
import android.speech.tts.TextToSpeech
import com.havefun.core.service.translate.HiTranslator
import com.havefun.core.service.translate.HiTranslatorBuilder
import com.talpa.tengine.Trans
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Shared by the three speech functions; null means no engine exists yet or the last initialization
 * failed.
 */
private var textToSpeech: TextToSpeech? = null

fun Context.translate(trans: Trans): Trans {
    try {
        val sourceLanguage = trans.from
        val targetLanguage = trans.to
        val text = trans.text
        val translateResult: HiTranslator.TranslateResult =
            HiTranslatorBuilder(sourceLanguage, targetLanguage, text).build().translate()
        val result = if (translateResult.isSuccess) {
            Trans.Result(1000, translateResult.result?.text)
        } else {
            Trans.Result(-1, null, translateResult.message)
        }
        trans.result = result
    } catch (e: Exception) {
        e.printStackTrace()
        trans.result = Trans.Result(-1, null, e.message)
    }
    return trans
}

suspend fun Context.obtainTextToSpeech(): TextToSpeech? {
    if (null != textToSpeech) {
        return textToSpeech
    }

    // Wait for the engine to report its initialization status
    val status = suspendCoroutine<Int> { continuation ->
        textToSpeech = TextToSpeech(applicationContext) { status ->
            continuation.resume(status)
        }
    }
    return if (status == TextToSpeech.SUCCESS) {
        textToSpeech
    } else {
        textToSpeech = null
        null
    }
}

suspend fun Context.isSpeechLanguageAvailable(locale: Locale): Boolean {
    if (null != textToSpeech) {
        return textToSpeech?.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE
    }
    
    return suspendCoroutine { continuation ->
        textToSpeech = TextToSpeech(applicationContext) { status ->
            continuation.resume(status == TextToSpeech.SUCCESS)
        }
    }.let {
        if (it) {
            textToSpeech?.run {
                isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE
            } ?: false
        } else {
            textToSpeech = null
            false
        }
    }
}

suspend fun Context.speechText(
    text: String,
    locale: Locale) {
    obtainTextToSpeech()?.run {
        language = locale
        // QUEUE_FLUSH drops any utterance still queued, and the utterance id is the current time
        // in milliseconds.
        speak(text, TextToSpeech.QUEUE_FLUSH, null, System.currentTimeMillis().toString())
    }
}
