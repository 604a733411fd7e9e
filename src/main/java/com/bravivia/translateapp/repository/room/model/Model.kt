/*
 * Generic response envelope holding a numeric code, an optional message and optional typed data.
 */
package com.bravivia.translateapp.repository.room.model

open class Model<T>(
        var code: Int = 0,
        var msg: String? = null,
        var data: T? = null
)
