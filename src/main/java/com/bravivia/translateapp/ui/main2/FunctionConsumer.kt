/*
 * Adapts a Kotlin function on Any into an RxJava Consumer, passing each accepted value straight to
 * it.
 */
package com.bravivia.translateapp.ui.main2

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (t: Any) -> Unit) : Consumer<Any> {

    override fun accept(t: Any) {
        function.invoke(t)
    }

}
