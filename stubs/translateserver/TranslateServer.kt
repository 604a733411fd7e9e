// Stand-in for the translation servers the app calls (HOST.GOOGLE, HOST.TAL and the cloud
// translation client's server), which can't be reached here. It listens on 127.0.0.1 only, at the
// port of the system property translate.server.port (0 or unset: any free port, then written back
// to that property), and answers:
//   translate_a/single?...&sl=&tl=&q=  a word-by-word translation from dictionary.tsv beside this
//                                      file, as [[["translation","source",null,null,1]],null,"sl"]
//   translate-language?resource=       {"code":0,"data":{"resource":..,"languages":languages.json}}
package translateserver

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class TranslateServer(private val dataDir: File = File("stubs/translateserver")) {

    private val server: HttpServer
    private val languages: List<String>
    private val rows: List<List<String>>

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    init {
        val lines = File(dataDir, "dictionary.tsv").readLines().filter { it.isNotBlank() }
        languages = lines.first().split("\t")
        rows = lines.drop(1).map { it.split("\t") }
        val wanted = Integer.getInteger("translate.server.port", 0)
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 0)
        server.createContext("/translate_a/single") { exchange -> answer(exchange, translateAnswer(query(exchange))) }
        server.createContext("/translate-language") { exchange -> answer(exchange, languageAnswer(query(exchange))) }
    }

    fun start(): TranslateServer {
        server.start()
        System.setProperty("translate.server.port", port.toString())
        return this
    }

    fun stop() = server.stop(0)

    /** Each word is looked up in the sl column (any column for "auto"); unknown words stay. */
    private fun translate(text: String, sl: String, tl: String): String {
        val to = languages.indexOf(tl)
        val from = languages.indexOf(sl)
        return text.trim().split(Regex("\\s+")).joinToString(" ") { word ->
            val row = rows.firstOrNull { row ->
                if (from >= 0) row[from].equals(word, true) else row.any { it.equals(word, true) }
            }
            if (row != null && to >= 0) row[to] else word
        }
    }

    private fun translateAnswer(query: Map<String, String>): String {
        val q = query["q"] ?: ""
        val sl = query["sl"] ?: "auto"
        val translation = translate(q, sl, query["tl"] ?: "en")
        return Gson().toJson(listOf(listOf(listOf(translation, q, null, null, 1)), null, sl))
    }

    private fun languageAnswer(query: Map<String, String>): String {
        val list = JsonParser().parse(File(dataDir, "languages.json").readText())
        val data = mapOf("resource" to (query["resource"] ?: ""), "languages" to list)
        return Gson().toJson(mapOf("code" to 0, "msg" to "ok", "data" to data))
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }

    private fun answer(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
