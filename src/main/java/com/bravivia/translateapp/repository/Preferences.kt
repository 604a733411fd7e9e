/*
 * Keeps small app settings in the default SharedPreferences: the source and target locales as
 * language tags, one-shot first-run flags, a guide flag and a cached device identifier. Each
 * getter reads the key its matching setter writes. The first-run checks read and clear their flag
 * in one call, and readIMEI fills its cache only when phone-state permission is granted.
 */
package com.bravivia.translateapp.repository

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.preference.PreferenceManager
import java.util.Locale

private const val KEY_IMEI = "key_imei"

fun getSourceLocale(context: Context) : Locale {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    val languageTag = pref.getString("sourceLocaleKey", null)
    // If no tag has been saved, languageTag is null and Locale.forLanguageTag throws a
    // NullPointerException, so saveSourceLocale must run first; the same holds for
    // getTargetLocale.
    return Locale.forLanguageTag(languageTag)
}

fun saveSourceLocale(context: Context, languageTag: String) {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)

    pref.edit().apply {
        putString("sourceLocaleKey", languageTag)

        apply()
    }
}

fun getTargetLocale(context: Context) : Locale {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    val languageTag = pref.getString("targetLocaleKey", null)
    return Locale.forLanguageTag(languageTag)
}

fun saveTargetLocale(context: Context, languageTag: String) {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)

    pref.edit().apply {
        putString("targetLocaleKey", languageTag)

        apply()
    }
}

/**
 * Returns true once and then false. On the first call the default true is read, false is written
 * and true is returned. Later calls read false and write nothing, until the preferences are
 * cleared.
 */
fun isFirstToMain(context: Context): Boolean {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    val isFirst = pref.getBoolean("key_is_first_to_main", true)
    if (isFirst) {
        pref.edit().apply {
            putBoolean("key_is_first_to_main", !isFirst)
            apply()
        }
    }
    return isFirst
}

/**
 * This uses the same one-shot pattern as isFirstToMain but with its own key, so the two flags flip
 * independently.
 */
fun isFirstEnterApp(context: Context) : Boolean {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    val isFirst = pref.getBoolean("key_is_first_enter_app", true)
    if (isFirst) {
        pref.edit().apply {
            putBoolean("key_is_first_enter_app", !isFirst)
            apply()
        }
    }
    return isFirst
}

fun shouldShowGuide(context: Context) : Boolean {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    // This stays true until saveHideGuide writes false, and nothing here sets it back.
    return pref.getBoolean("key_should_show_guide", true)
}

fun saveHideGuide(context: Context) {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    pref.edit().putBoolean("key_should_show_guide", false).apply()
}

fun readIMEI(context: Context) : String? {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    var imei = pref.getString(KEY_IMEI, null)

    // A cached non-empty value skips the permission check and the TelephonyManager lookup.
    if (TextUtils.isEmpty(imei)) {
        if (ActivityCompat.checkSelfPermission(context,
                        android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // API levels above 26 use imei; 26 and below use deviceId. From API 29 only privileged
            // apps may read either, and others get no id.
            imei = try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    tm.imei
                } else {
                    tm.deviceId
                }
            } catch (e: SecurityException) {
                null
            }

            // The result is stored even when it is null. Putting null removes the key, so the next
            // call tries the lookup again. Without the permission, nothing is stored and null is
            // returned.
            pref.edit().putString(KEY_IMEI, imei).apply()
        }
    }

    return imei
}
