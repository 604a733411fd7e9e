/*
 * Logs an event through FlurryAgent after putting an "IMEI" entry into its parameter map, then
 * writes the code and map as JSON to Logcat. readIMEI supplies the ID. It returns the value cached
 * in the default SharedPreferences and reads the telephony ID only while that cache is empty and
 * READ_PHONE_STATE is granted. JvmName exposes these functions to Java as FlurryHelperKt.logEvent
 * and FlurryHelperKt.readIMEI.
 */
@file:JvmName("FlurryHelperKt")

package com.bravivia.translateapp.common.flurry

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.bravivia.translateapp.common.Logcat
import com.flurry.android.FlurryAgent
import com.google.gson.Gson

/**
 * The caller's map is changed in place and gains "IMEI". With a null context, or when readIMEI
 * returns null, the value is "".
 */
fun logEvent(context: Context? = null, code: String, map: MutableMap<String, String> = mutableMapOf()) {
    map["IMEI"] = context?.let { readIMEI(it) } ?: ""
    // Any exception from FlurryAgent is printed and swallowed, so the Logcat line still runs.
    try {
        FlurryAgent.logEvent(code, map)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    Logcat.d("Flurry", "EventCode=$code  content=${Gson().toJson(map)}")
}

private const val KEY_IMEI = "key_imei"
/**
 * The permission is checked by hand before the telephony calls.
 */
@SuppressLint("MissingPermission")
fun readIMEI(context: Context): String? {
    val preference = PreferenceManager.getDefaultSharedPreferences(context)
    var deviceId = preference.getString(KEY_IMEI, null)
    // isEmpty treats a missing key and a stored empty string alike, so each call retries the read
    // until a non-empty ID is cached.
    if (TextUtils.isEmpty(deviceId)) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            with(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager) {
                // imei is used above API 26. API 26 and lower use deviceId. From API 29 only
                // privileged apps may read either, and others get no ID.
                deviceId = try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) imei else this.deviceId
                } catch (e: SecurityException) {
                    null
                }
                // This writes even a null result, and SharedPreferences treats a null string as
                // removal, so the lookup repeats next time.
                preference.edit().putString(KEY_IMEI, deviceId).apply()
            }
        }
    }

    // Returns null when the permission is denied or the read throws SecurityException.
    return deviceId
}
