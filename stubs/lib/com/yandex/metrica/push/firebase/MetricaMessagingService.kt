// Stand-in for AppMetrica Push's Firebase messaging service (mobmetricapushlib is not served
// here): a FirebaseMessagingService that passes AppMetrica pushes (data carrying the "yamp" key)
// and new tokens on to YandexMetricaPush, which keeps them in memory.
package com.yandex.metrica.push.firebase

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.yandex.metrica.push.YandexMetricaPush

open class MetricaMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        processPush(this, message)
    }

    override fun onNewToken(token: String) {
        processToken(this, token)
    }

    fun processPush(context: Context, message: RemoteMessage) {
        if (isNotificationRelatedToSDK(message)) YandexMetricaPush.receivedPushes.add(message)
    }

    fun processToken(context: Context, token: String) {
        YandexMetricaPush.token = token
    }

    companion object {
        /** The data key that marks a push sent through AppMetrica. */
        const val SDK_DATA_KEY = "yamp"

        @JvmStatic
        fun isNotificationRelatedToSDK(message: RemoteMessage): Boolean = message.data.containsKey(SDK_DATA_KEY)
    }
}
