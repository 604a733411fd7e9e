/*
 * Subscribes to a Flowable on the io scheduler and observes on the main thread. Each item or error
 * is written into a LiveData as a Resource.
 */
package com.bravivia.translateapp.framework

import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class Repository {

    /**
     * Every emitted item overwrites the value, and completion writes nothing. The caller must
     * dispose the returned Disposable. Observing on the main thread is needed because setValue
     * rejects other threads.
     */
    fun <T> request(liveData: MutableLiveData<Resource<T>>, flowable: Flowable<T>): Disposable {
        return flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.value = Resource.success(it)
            }, {
                liveData.value = Resource.throwable(it)
            })
    }
}
