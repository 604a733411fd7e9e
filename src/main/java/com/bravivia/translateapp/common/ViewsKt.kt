/*
 * Finds the Activity behind a view's context, looking through at most one ContextWrapper layer.
 * Deeper wrapping or a context that is not an activity gives null.
 */
@file:JvmName("ViewsKt")

package com.bravivia.translateapp.common

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

fun View.getActivity(): Activity? {
    return when (context) {
        is Activity -> {
            this.context as Activity
        }
        is ContextWrapper -> {
            if ((context as ContextWrapper).baseContext is Activity) {
                (context as ContextWrapper).baseContext as Activity
            } else {
                null
            }
        }
        else -> {
            null
        }
    }
}
