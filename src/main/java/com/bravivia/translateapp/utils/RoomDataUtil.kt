package com.bravivia.translateapp.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

object RoomDataUtil {

    private val sequence = AtomicInteger()

    /**
     * A history id that sorts by creation time, e.g. "20261217180501123" plus a three-digit
     * sequence, so two ids taken in the same millisecond still differ.
     */
    fun getOrderIdByTime(): String {
        val time = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date())
        return time + "%03d".format(sequence.getAndIncrement() % 1000)
    }
}
