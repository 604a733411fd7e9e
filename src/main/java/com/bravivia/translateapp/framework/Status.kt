/*
 * Two-state result marker: success or a caught throwable.
 */
package com.bravivia.translateapp.framework

enum class Status {
    SUCCESS,
    THROWABLE
}
