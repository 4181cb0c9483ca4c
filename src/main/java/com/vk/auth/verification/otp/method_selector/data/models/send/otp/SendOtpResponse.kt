/*
 * Carries a numeric status code and an info string from a send response.
 */
package com.vk.auth.verification.otp.method_selector.data.models.send.otp

internal class SendOtpResponse(val statusCode: Int, val info: String) {

}
