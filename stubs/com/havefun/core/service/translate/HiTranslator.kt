// Stand-in for the cloud translation client (com.havefun.core.service.translate, not served). It
// sends the request to the translate server stand-in (stubs/translateserver) on 127.0.0.1, at the
// port of the system property translate.server.port, and returns its answer, or a failure with a
// message when the server can't be reached.
package com.havefun.core.service.translate

import com.google.gson.JsonParser
import java.io.IOException
import java.net.URL
import java.net.URLEncoder

class HiTranslator(
    private val sourceLanguage: String,
    private val targetLanguage: String,
    private val text: String
) {

    class TranslateResult(val isSuccess: Boolean, val result: Result?, val message: String?)

    class Result(val text: String?)

    fun translate(): TranslateResult {
        val port = System.getProperty("translate.server.port", "8765")
        val url = URL("http://127.0.0.1:$port/translate_a/single?client=gtx&dt=t&sl=$sourceLanguage" +
                "&tl=$targetLanguage&q=" + URLEncoder.encode(text, "UTF-8"))
        return try {
            val body = url.openStream().use { it.reader().readText() }
            val translation = JsonParser().parse(body).asJsonArray[0].asJsonArray[0].asJsonArray[0].asString
            TranslateResult(true, Result(translation), null)
        } catch (e: IOException) {
            TranslateResult(false, null, e.message)
        }
    }
}
