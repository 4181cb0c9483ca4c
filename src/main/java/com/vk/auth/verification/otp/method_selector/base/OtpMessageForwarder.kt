/*
 * Forwards each incoming message string unchanged to OtpMessageProcessor.processMessage, and keeps
 * no state besides that processor.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.code.OtpMessageProcessor

internal class OtpMessageForwarder(
    @JvmField val messageProcessor: OtpMessageProcessor
) : (String) -> Unit {

    override fun invoke(message: String) {
        messageProcessor.processMessage(message)
    }
}
