/*
 * Checks two broadcast receivers. A notification action cancels the posted notification only when
 * notify_preference is false. A connectivity broadcast shows the network-error toast only when it
 * carries EXTRA_NO_CONNECTIVITY set to true.
 */
package com.bravivia.translateapp

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import com.bravivia.translateapp.TestHost.idleUntil
import com.bravivia.translateapp.receiver.NotificationReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun notificationActionCancelsTheNotificationOnlyWhenNotificationsAreOff() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // An empty notification is posted under the receiver's id, so the test can see whether the
        // broadcast cancels it.
        manager.notify(NotificationReceiver.NOTIFY_ID, Notification())

        preferences.edit().putBoolean("notify_preference", true).commit()
        app.sendBroadcast(Intent(NotificationReceiver.ACTION_NOTIFICATION))
        // Robolectric delivers broadcasts on the main looper, so it must be idled before the
        // result is checked.
        shadowOf(app.mainLooper).idle()
        assertNotNull(shadowOf(manager).getNotification(NotificationReceiver.NOTIFY_ID))

        preferences.edit().putBoolean("notify_preference", false).commit()
        app.sendBroadcast(Intent(NotificationReceiver.ACTION_NOTIFICATION))
        shadowOf(app.mainLooper).idle()
        assertNull(shadowOf(manager).getNotification(NotificationReceiver.NOTIFY_ID))
    }

    @Test
    fun lostConnectivityShowsTheOfflineToast() {
        // The main screen is launched first, because the toast checks below depend on it being up.
        TestHost.launchMain()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(app.mainLooper).idle()
        // A connectivity broadcast without the no-connectivity extra shows no toast.
        assertEquals(0, ShadowToast.shownToastCount())

        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        // The looper is polled here instead of idled once, in case the toast comes on a later
        // pass.
        idleUntil("the offline toast") { ShadowToast.shownToastCount() == 1 }
        assertEquals(app.getString(R.string.main_status_net_error), ShadowToast.getTextOfLatestToast())
    }
}
