// Stand-in for Firebase Remote Config's settings (the served firebase-config lacks
// isDeveloperModeEnabled): see FirebaseRemoteConfig.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(private val fetchTimeoutInSeconds: Long) {

    val isDeveloperModeEnabled: Boolean = false

    class Builder {
        private var fetchTimeoutInSeconds = 60L

        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeoutInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(fetchTimeoutInSeconds)
    }
}

class FirebaseRemoteConfigInfo(val configSettings: FirebaseRemoteConfigSettings)
