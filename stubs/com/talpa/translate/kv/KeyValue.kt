// Stand-in for the key-value store (com.talpa.translate.kv, not served); the app only
// initialises it.
package com.talpa.translate.kv

import android.content.Context

object KeyValue {
    fun init(context: Context) {
    }
}
