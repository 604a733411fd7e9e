// Stand-in for Google Play services' Task (com.google.android.gms.tasks), used by the remote config
// stand-in: the work is done when the task is made, and listeners are called on the main thread.
package com.google.android.gms.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper

class Task<T> private constructor(val isSuccessful: Boolean, val exception: Exception?) {

    fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    /** Runs the next step only when this one succeeded; a failure is handed on. */
    fun <R> onSuccessTask(continuation: (T?) -> Task<R>): Task<R> =
        if (isSuccessful) continuation(null) else Task(false, exception)

    companion object {
        fun <T> run(work: () -> T): Task<T> = try {
            work()
            Task(true, null)
        } catch (e: Exception) {
            Task(false, e)
        }
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
