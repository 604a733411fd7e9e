/*
 * Shows the splash layout and, on the first launch only, stores default notification and vibration
 * settings in the default shared preferences. It then opens Main2Activity with a fade and finishes
 * itself.
 */
package com.bravivia.translateapp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.core.app.ActivityOptionsCompat
import androidx.preference.PreferenceManager
import com.bravivia.translateapp.framework.BaseActivity
import com.bravivia.translateapp.receiver.isNotificationChannelEnabled
import com.bravivia.translateapp.repository.isFirstEnterApp
import com.bravivia.translateapp.ui.main2.Main2Activity

class ConversationActivity : BaseActivity() {

    private val handler = Handler()

    /**
     * Lazy, because applicationContext is only usable after the activity is attached; it is first
     * read in onCreate.
     */
    private val isFirstEnterApp by lazy {
        com.bravivia.translateapp.repository.isFirstEnterApp(applicationContext)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Posted to the main looper, so statusBar runs only after onCreate has returned.
        handler.post(statusBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (isFirstEnterApp) {
            initDefault()
        }
        enter()

    }

    private fun enter() {
        val options = ActivityOptionsCompat.makeCustomAnimation(applicationContext,android.R.anim.fade_in,android.R.anim.fade_out).toBundle()
        startActivity(Intent(this, Main2Activity::class.java), options)
        // Removes the splash from the back stack, so pressing back on the next screen does not
        // return here.
        finish()
    }

    private fun initDefault() {
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val notifyEnable =
            applicationContext.isNotificationChannelEnabled()
        sharedPreferences
            .edit()
            .putBoolean(
                "notify_preference",
                notifyEnable
            )
            .putBoolean(
                "vibration_preference", true
            )
            .apply()
    }

    override fun onBackPressed() {
        //Prevent
    }
}
