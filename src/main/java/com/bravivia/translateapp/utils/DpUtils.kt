package com.bravivia.translateapp.utils

import android.content.Context

object DpUtils {

    /**
     * Converts dp to whole pixels, rounded to the nearest one.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
