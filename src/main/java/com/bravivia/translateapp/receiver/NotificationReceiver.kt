/*
 * Reacts to three broadcast actions: a custom action that cancels the app's notification when the
 * "notify_preference" setting is off, locale changes, and connectivity changes that it forwards as
 * a Boolean into an optional LiveData. sendNotification posts on channel "my_channel_01" under
 * NOTIFY_ID, and removeNotification cancels that same id, so the two share the constant. The
 * extension isNotificationChannelEnabled looks up the channel by the same literal string, so
 * renaming the channel means changing both places.
 */
package com.bravivia.translateapp.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.bravivia.translateapp.R
import com.bravivia.translateapp.common.Logcat
import com.bravivia.translateapp.ui.main2.Main2Activity
import java.util.Locale

/**
 * When networkLiveData is null, connectivity broadcasts are only logged.
 */
class NotificationReceiver(private val networkLiveData: MutableLiveData<Boolean>? = null) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_NOTIFICATION -> {
                // The setting defaults to true, so a missing value keeps the notification; only an
                // explicit false cancels it, and nothing here posts it when true.
                val notify = PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("notify_preference", true)
                if (!notify) {
                    removeNotification(context)
                }
            }
            Intent.ACTION_LOCALE_CHANGED ->{
                Locale.getDefault()
            }
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                try{
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Network type, network info and the active network feed only the log line;
                    // the LiveData value depends solely on the no-connectivity flag.
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // The extra defaults to false, so a broadcast without it pushes true; a
                    // broadcast with the extra set to true pushes false.
                    val noConnectivity: Boolean =
                        intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
                    val networkType: Int = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, 0)
                    val networkInfo =
                        intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
                    Logcat.d(msg = "noConnectivity=$noConnectivity  networkType=$networkType  networkInfo=$networkInfo  activeNetworkInfo=$activeNetworkInfo")
                    // LiveData.setValue must run on the main thread, which holds for onReceive
                    // unless the receiver was registered with another handler.
                    networkLiveData?.value = !noConnectivity
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds a notification from layout_notification that opens Main2Activity when tapped and
     * posts it under NOTIFY_ID, replacing any notification already shown with that id.
     */
    private fun sendNotification(context: Context) {
        val channelId = "my_channel_01"

        // custom layout
        val contentView = RemoteViews(context.packageName, R.layout.layout_notification)

        // create notification
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setAutoCancel(false)
            setContentTitle("HaHa")
            setContentText("Content")
            setSmallIcon(R.mipmap.ic_launcher)
            setOngoing(true) // 常驻通知, 滑不掉
            setTicker("Ticker")
            setCustomContentView(contentView)
            priority = NotificationCompat.PRIORITY_MAX
        }

        // launch activity
        val intent = Intent(context, Main2Activity::class.java)
        // Request code 100 with FLAG_UPDATE_CURRENT means reposting reuses the same PendingIntent
        // and refreshes its extras instead of adding a new one.
        val pendingIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)

        // notify
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; creating an existing channel id again keeps the user's
        // importance setting, so calling this on every post does not reset it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the channel's low importance governs, so the builder's
            // PRIORITY_MAX takes effect only on older versions.
            val channel = NotificationChannel(channelId, "channel", NotificationManager.IMPORTANCE_LOW)
            nm.createNotificationChannel(channel)
        }
        nm.notify(NOTIFY_ID, builder.build())
    }

    private fun removeNotification(context: Context) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancelling when nothing is shown under this id does nothing.
        nm.cancel(NOTIFY_ID)
    }

    companion object {
        const val NOTIFY_ID = 1
        const val ACTION_NOTIFICATION = "com.bravivia.translateapp.receiver.NOTIFICATION"
    }
}

/**
 * Whether the app may post on NotificationReceiver's channel: notifications must be on for the
 * app, and the channel, once it exists, must not be blocked.
 */
fun Context.isNotificationChannelEnabled(): Boolean {
    if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) return false
    // Below API 26 there are no channels, so the app-wide switch decides alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A channel not yet created counts as enabled, since the first post will create it.
        val channel = nm.getNotificationChannel("my_channel_01") ?: return true
        // A channel the user has turned off reports IMPORTANCE_NONE; any other level, even low,
        // counts as enabled.
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }
    return true
}
