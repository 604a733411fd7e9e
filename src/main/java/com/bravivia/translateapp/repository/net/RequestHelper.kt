/*
 * Keeps one Retrofit instance and its ApiService, rebuilding both whenever a call needs a
 * different base URL than the last one built. googleTranslate targets GOOGLE and returns raw JSON,
 * while requestTranslateLanguage goes through get, which targets TAL and maps each JsonObject into
 * a typed model with Gson. Alternating calls between hosts therefore rebuild on each switch.
 */
package com.bravivia.translateapp.repository.net

import com.bravivia.translateapp.repository.room.model.LanguageModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Flowable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RequestHelper {

    /**
     * Proxy created from the current retrofit, matching whatever base URL that instance was last
     * built with.
     */
    private var mApiService: ApiService? = null

    private var retrofit: Retrofit? = null

    private fun builder(baseUrl: String): ApiService {

        // newBuilder keeps the previous converters, call adapter and OkHttp client and changes
        // only the base URL; on the first call retrofit is null, so this yields null.
        var builder: Retrofit.Builder? = retrofit
            ?.run { newBuilder().baseUrl(baseUrl) }

        if (builder == null) {
            val okHttpClient = OkHttpClient.Builder().retryOnConnectionFailure(true).build()
            builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
        }

        // Replaces the cached instance, so later base-URL checks in apiService compare against
        // this URL.
        retrofit = builder.build()

        return retrofit!!.create(ApiService::class.java)
    }

    private fun apiService(host: HOST = HOST.GOOGLE): ApiService {

        // Full base URL, comparable with HOST.host
        val lastHost = retrofit?.baseUrl()?.toString()

        // Example: after a GOOGLE call, a TAL call sees lastHost equal to the Google URL and
        // rebuilds, while a second TAL call returns the cached service.
        when (host) {
            HOST.GOOGLE -> {
                if (lastHost == HOST.GOOGLE.host) {
                    // Non-null here, since a matching lastHost means builder already ran and
                    // mApiService was assigned right after it.
                    return mApiService!!
                }
                mApiService = builder(HOST.GOOGLE.host)
            }
            HOST.TAL -> {
                if (lastHost == HOST.TAL.host) {
                    return mApiService!!
                }
                mApiService = builder(HOST.TAL.host)
            }
        }

        return mApiService!!

    }

    /**
     * 谷歌翻译
     * @param q 原文，ep. Hello Google
     * @param targetLanguage ISO 639-1 format， ep. fr
     */
    fun googleTranslate(q: String, targetLanguage: String): Flowable<JsonArray> {
        return apiService().googleTranslate(q, targetLanguage)
    }

    /**
     * 查询翻译语种
     * @param resource default = google
     */
    fun requestTranslateLanguage(resource: String = "google"): Flowable<LanguageModel> {
        val paths = "translate-language"
        val params = mapOf(
            "resource" to resource
        )

        return get<LanguageModel>(paths, params)
    }

    /**
     * 异步链式
     */
    private inline fun <reified T : Any> get(paths: String, params: Map<String, String>): Flowable<T> {
        // T is reified so its Class is available at runtime for Gson.
        return gson(apiService(HOST.TAL).get(paths, params))
    }

    private inline fun <reified T : Any> gson(flowable: Flowable<JsonObject>): Flowable<T>{
        // A new Gson instance is created for every emitted item.
        return flowable.map { Gson().fromJson(it, T::class.java) }
    }

}
