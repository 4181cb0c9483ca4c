/*
 * Hands each Intent it receives to the OtpSmsMessageHandler's startActivityForSmsRetrieve, and
 * keeps only that handler reference.
 */
package com.vk.auth.verification.otp.method_selector.base

import android.content.Intent
import com.vk.auth.verification.otp.method_selector.sms.OtpSmsMessageHandler

class SmsRetrieveStarter(
    @JvmField val handler: OtpSmsMessageHandler
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        handler.startActivityForSmsRetrieve(intent)
    }
}
