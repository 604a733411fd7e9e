/*
 * Sets up the shared Remote Config instance with a 30-second fetch timeout and bundled XML
 * defaults, then fetches and activates remote values. The completion listener is bound to the
 * activity and takes no action on either outcome.
 */
package com.bravivia.translateapp.common

import android.app.Activity
import com.bravivia.translateapp.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object FirebaseHelper {
    fun fetch(activity: Activity) {
        val firebaseRemoteConfig: FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(30)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // 更新前先本地加载
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        val task = firebaseRemoteConfig.fetchAndActivate()
        task.addOnCompleteListener(activity) {
            if (it.isSuccessful) {
                // 数据已获取
            } else {

            }
        }
    }
}
