package com.bravivia.translateapp

import android.app.Application

/**
 * The application named in the manifest; everything a start needs is set up by
 * InitializeConversation.
 */
class ConversationApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        InitializeConversation(this)
    }
}
