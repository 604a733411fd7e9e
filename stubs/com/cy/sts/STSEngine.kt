// Stand-in for the speech-to-speech engine (com.cy.sts, not served), which listens on the
// microphone. This one "hears" the text of the system property sts.heard.text and reports, on the
// main thread, the events a recognition gives: 100 ready, 101 begin, 109 volume, 103 end and 104
// with the final text under "extra_stt_partial".
package com.cy.sts

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.cy.sts.lang.RegionLang

class STSEngine private constructor(private val listener: EventListener) {

    companion object {
        const val HEARD_TEXT = "sts.heard.text"
    }

    private val handler = Handler(Looper.getMainLooper())

    fun startSpeech() {
        val text = System.getProperty(HEARD_TEXT, "")
        report(100)
        report(101)
        report(109, Bundle().apply {
            putFloat("extra_stt_volume", 5f)
            putInt("extra_stt_volume_percent", 50)
        })
        report(103)
        report(104, Bundle().apply { putString("extra_stt_partial", text) })
    }

    /** Stops listening: events not yet reported are dropped. */
    fun stopSpeech() {
        handler.removeCallbacksAndMessages(null)
    }

    fun cancelSpeech() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun report(code: Int, extras: Bundle? = null) {
        handler.post { listener.onEvent(code, extras) }
    }

    class Builder(
        context: Context,
        regionLang: RegionLang,
        sourceLanguage: String,
        targetLanguage: String,
        ttsLanguage: String,
        private val listener: EventListener
    ) {
        fun build() = STSEngine(listener)
    }
}
