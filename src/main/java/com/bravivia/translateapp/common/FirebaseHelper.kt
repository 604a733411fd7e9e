package com.bravivia.translateapp.common

import android.app.Activity
import com.bravivia.translateapp.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object FirebaseHelper {
    fun fetch(activity: Activity) {
        val mFirebaseRemoteConfig: FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(30)
            .build()
        // Fetches give up after 30 seconds.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // 更新前先本地加载
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        val task = mFirebaseRemoteConfig.fetchAndActivate()
        // The listener is bound to the activity, so it is dropped when that activity stops, and
        // fetched values are activated before it runs.
        task.addOnCompleteListener(activity) {
            if (it.isSuccessful) {
                // 数据已获取
            } else {

            }
        }
    }
}
