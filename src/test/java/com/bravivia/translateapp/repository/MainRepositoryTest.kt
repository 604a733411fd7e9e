/*
 * Runs MainRepository against a local TranslateServer that is started before each test and stopped
 * after it. Each test checks what a request method posts into a LiveData the test owns. The
 * pattern is to start the request, wait with idleUntil until the expected value is present, then
 * assert on it.
 */
package com.bravivia.translateapp.repository

import androidx.lifecycle.MutableLiveData
import com.bravivia.translateapp.TestHost
import com.bravivia.translateapp.TestHost.idleUntil
import com.bravivia.translateapp.TestHost.offMain
import com.bravivia.translateapp.framework.Resource
import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.framework.Status
import com.bravivia.translateapp.repository.room.model.LanguageModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import translateserver.TranslateServer

@RunWith(RobolectricTestRunner::class)
class MainRepositoryTest {

    private lateinit var server: TranslateServer
    private val repository = MainRepository()

    @Before
    fun setUp() {
        server = TestHost.startTranslateServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun googleTranslateGivesTheTranslatedText() {
        val liveData = MutableLiveData<Resource<String>>()
        repository.requestGoogleTranslate(liveData, "good morning", "fr")
        // The result arrives later than the call returns, so asserting straight after the request
        // could see null.
        idleUntil("the translation") { liveData.value != null }
        assertEquals(Resource.success("bon matin"), liveData.value)
    }

    @Test
    fun googleTranslateReportsAnUnreachableServer() {
        // With the server stopped first, the request must fail, and the repository has to post a
        // Status.THROWABLE resource rather than nothing.
        server.stop()
        val liveData = MutableLiveData<Resource<String>>()
        repository.requestGoogleTranslate(liveData, "good morning", "fr")
        idleUntil("the failure") { liveData.value != null }
        assertEquals(Status.THROWABLE, liveData.value?.status)
    }

    @Test
    fun translateLanguagePostsTheCachedListAndStoresTheServerList() {
        val liveData = MutableLiveData<Resource<LanguageModel>>()
        repository.requestTranslateLanguage(liveData, "google")
        // A cached list may be posted first, so the wait is for the six server keys in this exact
        // order rather than for any value.
        idleUntil("the stored server list") {
            liveData.value?.any?.data?.languages?.map { it.key } == listOf("en", "fr", "es", "pt", "zh-CN", "ja")
        }
        assertEquals("google", liveData.value?.any?.data?.resource)
        // Every stored language carries the resource name passed to the request, so the set of
        // their resources collapses to the single element google.
        assertEquals(setOf("google"), liveData.value?.any?.data?.languages?.map { it.resource }?.toSet())
    }

    @Test
    fun localLanguagesArePostedOnlyWhenThereAreSome() {
        val liveData = MutableLiveData<ArrayList<LanguageModel.Language>>()
        repository.loadLocalLanguage(liveData)
        // A fresh database is expected to hold 20 seeded languages.
        idleUntil("the seeded list") { liveData.value?.size == 20 }

        offMain { RoomHelper.appDatabase.clearAllTables() }
        // The LiveData is pre-filled with one kept entry. Had the empty result been posted, this
        // value would be replaced, so finding kept afterwards shows nothing was posted.
        val emptyTable = MutableLiveData(arrayListOf(LanguageModel.Language(key = "kept")))
        repository.loadLocalLanguage(emptyTable)
        // There is no value to wait for, so a fixed sleep gives the load time to finish, and the
        // idle pass runs whatever it posted to the main looper.
        Thread.sleep(300)
        idleUntil { true }
        assertEquals("kept", emptyTable.value?.single()?.key)
    }
}
