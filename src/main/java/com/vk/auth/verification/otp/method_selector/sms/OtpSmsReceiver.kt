/*
 * Listens for SMS Retriever broadcasts and passes the consent intent from a successful one to
 * onConsentRequested. startReceiver and stopReceiver work as a pair, and isRegistered turns a
 * repeated call to either one into a no-op.
 */
package com.vk.auth.verification.otp.method_selector.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class OtpSmsReceiver(
    private val appContext: Context,
    private val onConsentRequested: (Intent) -> Unit
) {

    private val intentFilter by lazy { IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION) }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Drops any broadcast whose action is not SMS_RETRIEVED_ACTION, and returns quietly
            // when the extras, status or consent intent are missing.
            if (!intentFilter.matchAction(intent.action)) return
            val bundle = intent.extras ?: return
            val status = (bundle.get(SmsRetriever.EXTRA_STATUS) as? Status) ?: return

            // A status other than SUCCESS is ignored and the callback is not invoked.
            if (status.statusCode == CommonStatusCodes.SUCCESS) {
                val consentIntent =
                    bundle.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
                onConsentRequested(consentIntent)
            }
        }
    }

    private var isRegistered = false

    fun startReceiver() {
        if (isRegistered) return
        // SEND_PERMISSION limits senders to holders of that permission. The receiver is exported
        // so that the Play services sender can reach it.
        appContext.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        isRegistered = true
    }

    fun stopReceiver() {
        if (!isRegistered) return
        appContext.unregisterReceiver(receiver)
        isRegistered = false
    }
}
