package com.vk.superapp.core.api.models

import com.vk.dto.common.id.UserId

/**
 * The server's answer to an auth request that needs one more step. type and nextType share one
 * numbering with CodeStateUtils.resolveCodeState: 1 SMS code, 2 push, 3 email, 6 call reset.
 */
data class AuthAnswer(
    val type: Int = NONE,
    val nextType: Int = NONE,
    val sid: String = "",
    val phoneMask: String = "",
    val phone: String = "",
    val skipDeviceCheck: Boolean = false,
    val externalId: String? = null,
    val url: String = "",
    val digitsCount: Int = 0,
    val token: String = "",
    val tokenUuid: String = "",
    val hash: String? = null,
    @JvmField val timeoutMs: Long = 0L,
    @JvmField val codeLength: Int = 0,
    @JvmField val email: String? = null
) {

    /**
     * A silent token the server hands out together with a phone validation request, so auth can
     * go on once the phone is confirmed.
     */
    data class Optional(
        val token: String,
        val uuid: String,
        val uid: UserId
    )

    companion object {
        const val NONE = 0
        const val SHOW_SMS_CODE = 1
        const val SHOW_PUSH_NOTIFICATION = 2
        const val SHOW_EMAIL_CODE = 3
        const val CHECK_PASSWORD = 4
        const val SIGN_UP = 5
        const val CALL_RESET = 6
        const val SHOW_PHONE = 7
        const val SKIP_PASSWORD = 8
        const val VALIDATE_PHONE = 9
        const val VALIDATE_PHONE_DIRECT = 10
        const val SHOW_PUSH_APP = 11
    }
}
