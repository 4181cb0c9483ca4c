/*
 * Receives push messages through the NotificationFirebaseService base class and supplies it with
 * client settings through overridden properties. For two message types it forwards the order id to
 * the rest of the app as a local broadcast, using the type string as the intent action.
 */
package ru.garrobex.dbz

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import ru.brisarex.dbz.core.NotificationFirebaseService
import ru.brisarex.dbz.data.models.notifications.NotificationInfo

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class DbzClientFirebaseService : NotificationFirebaseService() {

    override val isClient: Boolean = true
    override val targetActivity: Class<*> = MainActivity::class.java
    override val CHANNEL_ID: String = "dbz_client_channel"

    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
    }

    override fun onMessageProcessed(message: RemoteMessage, info: NotificationInfo) {
        // Any other type is ignored here, so receivers must register for these exact action
        // strings and read the extra keyed orderId.
        when (info.type) {
            "new_order_response" -> {
                val intent = Intent("new_order_response").apply {
                    putExtra("orderId", info.orderId)
                }
                // LocalBroadcastManager delivers only within this app's process, so only receivers
                // registered with it get the order id.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }

            "new_order_chat_message" -> {
                val intent = Intent("new_order_chat_message").apply {
                    putExtra("orderId", info.orderId)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }
    }
}
