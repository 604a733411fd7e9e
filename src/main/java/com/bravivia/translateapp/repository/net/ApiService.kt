/*
 * Retrofit endpoint declarations: one translation call with fixed query options, plus generic
 * routes whose relative path is passed whole at call time, with GET returning an RxJava Flowable
 * of raw Gson JSON that callers convert.
 */
package com.bravivia.translateapp.repository.net

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Flowable
import retrofit2.http.FieldMap
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    /**
     * 谷歌翻译
     */
    @GET("translate_a/single?client=gtx&dt=t&ie=UTF-8&oe=UTF-8&sl=auto")
    fun googleTranslate(@Query(value = "q") q: String, @Query(value = "tl") targetLanguage: String): Flowable<JsonArray>

    @GET("{paths}")
    fun get(@Path(value = "paths") paths: String): Flowable<JsonObject>

    @GET("{paths}")
    fun get(@Path(value = "paths") paths: String,
            @QueryMap params: Map<String, String>): Flowable<JsonObject>

    @POST("{paths}")
    fun post(@Path(value = "paths") paths: String,
             @FieldMap params: Map<String, String>)

}
