package com.bravivia.translateapp.ui.main2

/**
 * Ten seconds, in milliseconds: 1000 ms times 10.
 */
private const val RECORDER_TIME_OUT: Long = 1000 * 10
