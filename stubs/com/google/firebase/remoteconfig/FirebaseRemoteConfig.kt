// Stand-in for Firebase Remote Config (the served firebase-config lacks the settings member the app
// calls, and the remote server can't be reached). Defaults come from the XML resource given to
// setDefaultsAsync; the "server" values come from the properties file named by the system property
// remote.config.file, and a fetch fails when none is set or it can't be read.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import java.io.File
import java.util.Properties
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    companion object {
        private val instance = FirebaseRemoteConfig()

        fun getInstance() = instance
    }

    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private var fetched: Map<String, String>? = null

    var info = FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings.Builder().build())
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Unit> = Task.run {
        info = FirebaseRemoteConfigInfo(settings)
    }

    /** Reads <entry><key/><value/></entry> pairs from the application's XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Unit> = Task.run {
        val parser = application().resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim()
                    else if (tag == "value" && key != null) defaults[key] = parser.text.trim()
                XmlPullParser.END_TAG -> tag = null
            }
        }
    }

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Unit> = Task.run {
        val path = System.getProperty("remote.config.file") ?: throw IllegalStateException("no remote config server")
        val properties = Properties()
        File(path).reader().use { properties.load(it) }
        fetched = properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }

    fun activate(): Task<Boolean> = Task.run {
        val values = fetched ?: return@run false
        active.clear()
        active.putAll(values)
        true
    }

    fun fetchAndActivate(): Task<Boolean> = fetch(0).onSuccessTask { activate() }

    fun getLong(key: String): Long = (active[key] ?: defaults[key])?.toLongOrNull() ?: 0

    /** Firebase takes its context from the app's start-up; the stand-in asks the running process. */
    private fun application() = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Context
}
