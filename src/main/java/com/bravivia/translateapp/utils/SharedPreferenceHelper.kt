/*
 * Holds the default SharedPreferences in a lateinit field that init must fill at application
 * start; reading it any earlier throws UninitializedPropertyAccessException.
 */
package com.bravivia.translateapp.utils

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

object SharedPreferenceHelper {

    private lateinit var preferences: SharedPreferences

    /**
     * Opens the default preferences once, at application start.
     */
    fun init(application: Application) {
        preferences = PreferenceManager.getDefaultSharedPreferences(application)
    }
}
