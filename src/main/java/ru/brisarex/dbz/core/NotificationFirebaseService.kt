/*
 * Turns incoming FCM messages into shown notifications and a launcher badge count, and hands
 * AppMetrica pushes to that SDK instead. For other messages, onMessageReceived creates the channel
 * and parses the data into NotificationInfo. It then builds a notification whose tap opens
 * targetActivity with that info as JSON, and posts it. Unless the type is new_order, it also
 * raises a badge counter kept in SharedPreferences, and it calls the subclass hook last.
 * Subclasses choose the colour scheme, channel id, target activity and what happens after
 * processing.
 */
package ru.brisarex.dbz.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.yandex.metrica.push.firebase.MetricaMessagingService
import info.dombezzabot.client.R
import ru.brisarex.dbz.data.models.notifications.NotificationInfo
import timber.log.Timber

@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
abstract class NotificationFirebaseService() : FirebaseMessagingService() {
    /**
     * True picks the primary colour and false the worker colour, for both the channel light and
     * the notification accent.
     */
    abstract val isClient: Boolean
    /**
     * Called last for each non-AppMetrica message, after the notification is posted and the badge
     * is updated.
     */
    abstract fun onMessageProcessed(remoteMessage: RemoteMessage, notificationInfo: NotificationInfo)
    abstract val targetActivity: Class<*>
    abstract val CHANNEL_ID: String

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // AppMetrica's own pushes are processed entirely by its service, and none of the steps
        // below run for them.
        if (MetricaMessagingService.isNotificationRelatedToSDK(remoteMessage)) {
            MetricaMessagingService().processPush(this, remoteMessage)
        } else {
            val notificationManager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)!!

            // Channels exist only from Android 8; creating one again with the same id leaves
            // settings the user changed in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, getString(R.string.dbz_notifications), NotificationManager.IMPORTANCE_HIGH)
                channel.enableLights(true)
                channel.lightColor = ContextCompat.getColor(this, if (isClient) R.color.primary else R.color.worker)
                channel.enableVibration(true)
                channel.setShowBadge(true)
                notificationManager.createNotificationChannel(channel)
            }

            val payloadInfo = NotificationInfo.fromData(remoteMessage.data)
            val title: String? = payloadInfo.title
            val message: String = payloadInfo.message
            // Holds the running badge count under the key badge.
            val prefs: SharedPreferences = getSharedPreferences("prefsMain", Context.MODE_PRIVATE)

            val smallIcon: Int = R.drawable.ic_notification_icon
            val color: Int = ContextCompat.getColor(
                this,
                if (isClient) R.color.primary
                else R.color.worker
            )

            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setColor(color)
                .setContentTitle(title)
                .setContentText(message)
                .setShowWhen(true)
                .setOngoing(false)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setNumber(1)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)

            val intent: Intent = Intent(this, targetActivity)
            Timber.v("payloadInfo: " + remoteMessage.data.toString())
            intent.putExtra(
                "notificationData",
                Gson().toJson(payloadInfo)
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent
            // and replace its extras with the latest payload; FLAG_IMMUTABLE is added where the
            // platform supports it.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
        
            notificationBuilder.setContentIntent(pendingIntent)

            val notification: Notification = notificationBuilder.build()

            // getNotification rebuilds the notification part from the raw bundle, so its tag is
            // there for data-built messages too. A random id from 0 to 10000 inclusive keeps most notifications from replacing each
            // other; an equal id and tag replaces the shown one.
            notificationManager.notify(remoteMessage.notification?.tag, (0..10000).random(), notification)

            // Messages of type new_order are shown but do not raise the badge.
            if (payloadInfo.type != "new_order") {
                // The count rises by one per message, so a stored 2 becomes 3, and it is saved
                // before the badge is drawn.
                val lastBadge: Int = prefs.getInt("badge", 0) + 1
                prefs.edit().putInt("badge", lastBadge).apply()
                try {
                    // initied stops repeated setup attempts even when initBadger leaves badger
                    // null; any error from badge code is swallowed so the hook below still runs.
                    if (NotificationBadge.badger == null && !NotificationBadge.initied) {
                        NotificationBadge.initBadger()
                        NotificationBadge.initied = true
                    }
                    NotificationBadge.badger?.executeBadge(lastBadge)
                } catch (th: Throwable) { }
            }

            onMessageProcessed(remoteMessage, payloadInfo)
        }
    }

    /**
     * A refreshed token is passed on only to AppMetrica.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        MetricaMessagingService().processToken(this, s)
    }
}
