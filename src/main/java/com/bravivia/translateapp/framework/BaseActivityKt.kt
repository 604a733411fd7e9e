/*
 * Extension helpers for activities and contexts: setting status-bar flags, reading the status-bar
 * height, loading a Drawable from assets and checking a permission.
 */
@file:JvmName("BaseActivityKt")

package com.bravivia.translateapp.framework

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat

/**
 * On API 23 and up, light adds LIGHT_STATUS_BAR for dark status icons. Below that only
 * LAYOUT_FULLSCREEN is set. The assignment replaces all existing flags.
 */
fun Activity.lightStatusBar(light: Boolean) {
    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (light) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    } else {
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
    window.decorView.systemUiVisibility = flag
}

fun Activity.statusBarHeight(): Int {
    // getIdentifier returns 0 when the name is not found, and getDimension(0) then throws
    // Resources.NotFoundException.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    // toInt truncates the pixel size, e.g. 24.75 becomes 24.
    return resources.getDimension(id).toInt()
}
fun Context.getDrawableFromAsset(name: String): Drawable {
    // The asset stream is closed after the Drawable is decoded from it.
    with(assets.open(name)) {
        return Drawable.createFromStream(this, null).apply {
            close()
        }
    }
}

fun Activity.checkPermission(permission: String): Boolean {
    // Returns true only for PERMISSION_GRANTED.
    return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
