/*
 * Sets up app-wide services once, from the application passed to the constructor. It starts
 * key-value storage, Flurry analytics, the Room database and the shared-preference helper. It also
 * starts two background coroutines on the IO dispatcher. One coroutine seeds the language table
 * from a bundled JSON asset when the table is empty. The other makes sure the external cache
 * directory and its wav subfolder exist. Neither coroutine is awaited, so the constructor returns
 * before they finish.
 */
package com.bravivia.translateapp

import android.annotation.SuppressLint
import android.app.Application
import android.text.format.DateUtils
import android.util.Log
import com.bravivia.translateapp.common.Logcat
import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.repository.room.model.LanguageModel
import com.bravivia.translateapp.utils.SharedPreferenceHelper
import com.flurry.android.FlurryAgent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talpa.translate.kv.KeyValue
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintStream
import java.net.SocketException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InitializeConversation(private val application: Application){
    init {
        KeyValue.init(application)
        initFlurry()
        RoomHelper.init(application)
        // The coroutine this starts reads RoomHelper.appDao, so the call sits after
        // RoomHelper.init.
        insertData()
        cacheManager()
        SharedPreferenceHelper.init(application)
    }

    private fun insertData() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val lanDao = RoomHelper.appDao
                val languageCount = lanDao
                    .queryLanguageCount()
                // Seeding runs only when the count is zero, so later launches skip reading the
                // asset.
                if (languageCount == 0L) {
                    val supportLang =
                        application
                            .assets.open("bravivia_support_languages.json")
                    val supportLangIsr = InputStreamReader(supportLang)
                    // The anonymous TypeToken subclass keeps the generic list type at runtime.
                    // Gson needs it to build Language objects rather than plain maps.
                    val supportLangType = object :
                        TypeToken<MutableList<LanguageModel.Language?>?>() {}.type
                    val languages =
                        Gson()
                            .fromJson<MutableList<LanguageModel.Language>>(
                                supportLangIsr,
                                supportLangType
                            )
                    supportLangIsr.close()
                    supportLang.close()
                    lanDao.insertLanguage(languages)
                }
            } catch (e: Exception) {
                // Any failure, such as a missing asset or a database error, is printed and
                // swallowed. The table then stays empty, so the next launch tries the seeding
                // again.
                e.printStackTrace()
            }
        }
    }


    @SuppressLint("CheckResult")
    private fun errorHandler() {
        // Replaces the process-wide handler. Each uncaught error is printed, then its stack trace
        // is written on the IO dispatcher to a millisecond-stamped .log file under
        // externalCacheDir/crash.
        Thread.setDefaultUncaughtExceptionHandler(object :
            Thread.UncaughtExceptionHandler {
            override fun uncaughtException(t: Thread, e: Throwable) {
                e.printStackTrace()
                Logcat.d(msg = "Thread=$t  throwable=$e")
                GlobalScope.launch(Dispatchers.IO) {
                    val file = File(
                        application.externalCacheDir, "/crash/" + System.currentTimeMillis() +
                                ".log"
                    )
                    // Creates the crash folder first, because PrintStream throws when the parent
                    // directory is missing.
                    file.parentFile?.let { parent ->
                        if (!parent.exists()) {
                            parent.mkdirs()
                        }
                    }
                    val ps = PrintStream(file)
                    e.printStackTrace(ps)
                }
            }
        })
        RxJavaPlugins.setErrorHandler { throwable ->
            val error: Throwable? = if (throwable is UndeliverableException) {
                throwable.cause
            } else {
                throwable
            }
            if (error is IOException) {
                // fine, irrelevant network problem or API that throws on cancellation
            }
            if (error is SocketException) {
                // fine, irrelevant network problem or API that throws on cancellation
            }
            if (error is InterruptedException) { // fine, some blocking code was interrupted by a dispose call
            }
            if (error is NullPointerException || error is IllegalArgumentException) { // that's likely a bug in the application

            }
            if (error is IllegalStateException) { // that's a bug in RxJava or in a custom operator

            }
            Logcat.d(msg = "Undeliverable exception received, not sure what to do")
            throwable.printStackTrace()
        }
    }

    /**
     * A return within one hour of leaving continues the same session; uncaught
     * exceptions are also reported.
     */
    private fun initFlurry() {
        // Replace your Flurry Api Key here
        FlurryAgent.Builder()
            .withCaptureUncaughtExceptions(true)
            .withContinueSessionMillis(DateUtils.HOUR_IN_MILLIS)
            .withLogLevel(Log.VERBOSE)
            .build(application, "1234")
    }

    private fun cacheManager(){
        GlobalScope.launch(Dispatchers.IO) {
            // mkdirs runs only for a non-null path that is missing on disk; the safe call skips it
            // when externalCacheDir is null.
            if (application.externalCacheDir == null || application.externalCacheDir?.exists()==false){
                application.externalCacheDir?.mkdirs()
            }
            val wavDir = File(application.externalCacheDir,"wav")
            // Uses mkdir, which creates the wav folder only if its parent already exists.
            if (!wavDir.exists()) wavDir.mkdir()
        }
    }

}
