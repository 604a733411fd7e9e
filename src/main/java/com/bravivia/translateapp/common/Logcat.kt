/*
 * Provides a debug logging entry point whose body discards every message.
 */
package com.bravivia.translateapp.common

class Logcat {
    companion object {
        private const val DEFAULT_TAG = "BRAVIVIA_LOG"

        // Logging is a no-op
        fun d(tag: String = DEFAULT_TAG, msg: String, throwable: Throwable? = null) {
        }
    }
}
