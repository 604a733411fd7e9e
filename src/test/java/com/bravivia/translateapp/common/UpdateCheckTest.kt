/*
 * Checks the update prompt and the device id added to logged events. remoteVersion steers the
 * remote config by a system property that points at a temporary properties file. The main screen
 * is launched once per version, so each launch shows whether that version brings up the dialog.
 */
package com.bravivia.translateapp.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import com.bravivia.translateapp.R
import com.bravivia.translateapp.TestHost
import com.bravivia.translateapp.common.flurry.logEvent
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * A null version clears the property, so no remote file is given. Otherwise the property
     * points at a new temp file that holds a single version line.
     */
    private fun remoteVersion(version: Long?) {
        if (version == null) {
            System.clearProperty("remote.config.file")
            return
        }
        val file = File.createTempFile("remote-config", ".properties").apply { writeText("version=$version\n") }
        System.setProperty("remote.config.file", file.path)
    }

    @Test
    fun onlyANewerRemoteVersionShowsTheUpdateDialog() {
        // With no remote version, the first launch shows no dialog.
        remoteVersion(null)
        val first = TestHost.launchMain()
        assertNull(ShadowDialog.getLatestDialog())

        // A fetched version is reported, not the active one it replaces.
        remoteVersion(50)
        var reported = 0L
        applicationVersionInfo(first, onNext = { _, remote -> reported = remote })
        // The onNext callback is delivered through the main looper, so reported stays 0 until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(50L, reported)

        // A remote version of 12 does not count as newer, while 99 below does, so the app's own
        // version code lies in that range.
        remoteVersion(12)
        TestHost.launchMain()
        assertNull(ShadowDialog.getLatestDialog())

        remoteVersion(99)
        val main = TestHost.launchMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The see button opens the store page for the app's own package with ACTION_VIEW.
        dialog.findViewById<View>(R.id.btn_see).performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=com.bravivia.translateapp"), store.data)
        // The close icon dismisses the dialog without starting anything.
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun logEventAddsTheDeviceId() {
        val withoutPermission = mutableMapOf<String, String>()
        logEvent(app, "TB_004", withoutPermission)
        // Without READ_PHONE_STATE the IMEI entry is still added, as an empty string.
        assertEquals("", withoutPermission["IMEI"])

        // From API 29 an ordinary app holding the permission is still refused the ID.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setReadPhoneStatePermission(false)
        val refused = mutableMapOf<String, String>()
        logEvent(app, "TB_004", refused)
        assertEquals("", refused["IMEI"])

        telephony.setReadPhoneStatePermission(true)
        // Only once the shadow allows the read and has an IMEI set does that exact value reach the
        // map.
        telephony.setImei("356938035643809")
        val withPermission = mutableMapOf<String, String>()
        logEvent(app, "TB_004", withPermission)
        assertEquals("356938035643809", withPermission["IMEI"])
    }
}
