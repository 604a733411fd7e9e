/*
 * Connects the network helper and the Room DAO to LiveData for translation and language lists. A
 * translation request is mapped to a single translated string and passed, with its LiveData, to
 * the base class request routine. A language-list request starts two separate streams on the same
 * single-thread scheduler. One reads the cached languages for a resource and posts them on the
 * main thread, and the other downloads the list and stores it.
 */
package com.bravivia.translateapp.repository

import androidx.lifecycle.MutableLiveData
import com.bravivia.translateapp.framework.Repository
import com.bravivia.translateapp.framework.Resource
import com.bravivia.translateapp.framework.RoomHelper
import com.bravivia.translateapp.repository.net.RequestHelper
import com.bravivia.translateapp.repository.room.model.LanguageModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MainRepository : Repository() {

    fun requestGoogleTranslate(liveData: MutableLiveData<Resource<String>>
                         , text: String, targetLanguage: String) {
        val observable = RequestHelper.googleTranslate(text, targetLanguage)
                .map { json ->
                    // The translated text is the first element of the nested array at [0][0]
                    val ja = json.get(0).asJsonArray[0].asJsonArray
                    val translate = ja[0].asString
                    val recognize = ja[1].asString
                    translate
                }
        // The mapped observable emits only the translated string, so liveData receives a
        // Resource<String> carrying that text.
        request(liveData, observable)
    }

    fun requestTranslateLanguage(liveData: MutableLiveData<Resource<LanguageModel>>
                                 , resource: String) {
        val appDao = RoomHelper.appDao
        // The cached rows are wrapped in a LanguageModel with the requested resource, the same
        // type the remote call returns, so observers handle both alike.
        val localDisposable = appDao.queryLanguage(resource)
                .map { list ->
                    val model = LanguageModel()
                    model.data = LanguageModel.Data(resource, list)
                    model
                }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model -> liveData.value = Resource.success(model) },
                        { error -> error.printStackTrace() })
        // This stream writes to the database instead of to liveData, so it needs no observeOn to
        // the main thread.
        val remoteDisposable = RequestHelper.requestTranslateLanguage(resource)
                .map { languageModel ->
                    languageModel.data?.languages?.forEach { language ->
                        language.resource = resource
                    }
                    if (languageModel.data?.languages != null) {
                        appDao.insertLanguage(languageModel.data?.languages!!)
                    }
                }
                .subscribeOn(Schedulers.single())
                .subscribe({ }, { t -> t.printStackTrace() })
    }

    fun loadLocalLanguage(liveData: MutableLiveData<ArrayList<LanguageModel.Language>>) : Disposable {
        val appDao = RoomHelper.appDao
        return appDao.queryLanguage()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty result is skipped, so liveData keeps its previous list rather than
                    // being set to an empty one.
                    if (it.isNotEmpty())
                    liveData.value = (it as ArrayList<LanguageModel.Language>)
                },
                        { t -> t.printStackTrace() })
    }
}
