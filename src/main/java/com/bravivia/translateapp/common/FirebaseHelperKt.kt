/*
 * Holds Remote Config key names and checks whether a newer app version has been published.
 * applicationVersionInfo compares the installed versionCode with the active version value. If the
 * active value is already higher, it reports both at once and fetches nothing. Otherwise it
 * fetches with a cache expiration of zero in developer mode or one hour otherwise, and activates
 * the result. On success it reports the freshly read version through onNext; on failure it calls
 * onFail.
 */
@file:JvmName("FirebaseHelperKt")

package com.bravivia.translateapp.common

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

const val REMOTE_CONFIG_KEY_VERSION = "version"
const val REMOTE_CONFIG_KEY_MORE_APPS_URL = "more_apps_url"

fun firebaseConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

/***
 * 获取最新版本相关的更新信息
 */
fun applicationVersionInfo(
    context: Activity,
    expireSecond: Long = 0,
    onNext: ((Long, Long) -> Unit)? = null,
    onFail: (() -> Unit)? = null
) {
    val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    val configSettings = FirebaseRemoteConfigSettings.Builder()
        .build()
    firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
    val packageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)
    val currentVersionCode = packageInfo.versionCode.toLong()
    var firebaseAppVersion = firebaseRemoteConfig.getLong(REMOTE_CONFIG_KEY_VERSION)
    // Example: installed 12 and active 15 gives onNext(12, 15) at once; installed 15 and active 15
    // falls through to a fetch.
    if (currentVersionCode < firebaseAppVersion) {
        onNext?.invoke(currentVersionCode, firebaseAppVersion)
        return
    }

    val cacheExpiration: Long = if (firebaseRemoteConfig.info.configSettings.isDeveloperModeEnabled) {
        0
    } else {
        60 * 60L // 1 hour in seconds.
    }

    Logcat.d("Firebase", "applicationVersionInfo 开始获取更新信息")
    // Fetched values are made active before the listener reads them.
    firebaseRemoteConfig.fetch(cacheExpiration).onSuccessTask { firebaseRemoteConfig.activate() }.addOnCompleteListener(context) { task ->
        Logcat.d(
            "Firebase",
            "applicationVersionInfo currentVersionCode=$currentVersionCode".plus("   firebaseAppVersion=${firebaseRemoteConfig.getLong(REMOTE_CONFIG_KEY_VERSION)}")
                .plus("  isSuccessful=${task.isSuccessful}")
        )
        task.exception?.printStackTrace()
        if (task.isSuccessful) {
            // Read again after activation, because the value captured before the fetch may be out
            // of date.
            firebaseAppVersion = firebaseRemoteConfig.getLong(REMOTE_CONFIG_KEY_VERSION)
            onNext?.invoke(
                currentVersionCode,
                firebaseAppVersion
            ) //version from server
        } else {
            onFail?.invoke()
        }
    }
}
