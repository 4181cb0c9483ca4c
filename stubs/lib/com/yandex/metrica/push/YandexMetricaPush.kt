// Stand-in for AppMetrica Push (com.yandex.android:mobmetricapushlib is not served here): init
// records that it ran; MetricaMessagingService hands it the pushes and tokens meant for the SDK,
// which it keeps in memory (nothing is shown or sent).
package com.yandex.metrica.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.CopyOnWriteArrayList

object YandexMetricaPush {

    @Volatile
    var isInitialized: Boolean = false
        private set

    /** The last push token passed on, or null. */
    @Volatile
    var token: String? = null
        internal set

    /** Pushes passed on by MetricaMessagingService, oldest first. */
    @JvmField
    val receivedPushes: MutableList<RemoteMessage> = CopyOnWriteArrayList()

    @JvmStatic
    fun init(context: Context) {
        isInitialized = true
    }
}
