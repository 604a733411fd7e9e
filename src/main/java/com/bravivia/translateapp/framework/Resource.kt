/*
 * Wraps a result as SUCCESS with a value or THROWABLE with an error. Each factory fills exactly
 * one of the two.
 */
package com.bravivia.translateapp.framework

data class Resource<T>(val status: Status, val any: T? = null, val throwable: Throwable? = null) {

    companion object {

        /**
         * For a nullable T, any may still be null even with SUCCESS status.
         */
        fun <T> success(any: T): Resource<T> {
            return Resource(Status.SUCCESS, any)
        }

        fun <T> throwable(throwable: Throwable): Resource<T> {
            return Resource(Status.THROWABLE, throwable = throwable)
        }
    }
}
