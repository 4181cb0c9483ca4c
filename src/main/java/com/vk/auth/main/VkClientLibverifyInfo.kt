/*
 * Holds libverify settings. useLibverify calls the provider on every read, so its value can change
 * over time. The method-name fields are fixed strings, and LibverifyDisabledProvider always
 * answers false.
 */
package com.vk.auth.main

class VkClientLibverifyInfo(
    val useLibverifyProvider: () -> Boolean,
    defaultAuthTypes: Array<String>
) {

    val useLibverify: Boolean
        get() = useLibverifyProvider.invoke()

    val otpAuthMethod = "otp_auth"
    val registrationMethod = "registration"
    val notifyVerificationMethod = "notify_verification"
    val passwordlessAuthMethod = "passwordless_auth"

    companion object {
        object LibverifyDisabledProvider : () -> Boolean {
            override fun invoke(): Boolean = false
        }
    }
}
