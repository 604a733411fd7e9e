// Stand-in for the translation engine's request and result (com.talpa.tengine, not served).
package com.talpa.tengine

class Trans(val from: String, val to: String, val text: String) {

    var result: Result? = null

    /** code 1000 is a success. */
    class Result(val code: Int, val translation: String?, val message: String? = null)
}
