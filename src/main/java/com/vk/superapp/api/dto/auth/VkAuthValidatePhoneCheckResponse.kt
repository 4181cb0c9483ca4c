package com.vk.superapp.api.dto.auth

/**
 * Answer of the phone validation check: the masked phone, the validation session id and the
 * resend delay, which VkValidatePhoneInfo reads as the mode code of the next screen.
 */
data class VkAuthValidatePhoneCheckResponse(
    val phone: String,
    val sid: String,
    val resendDelay: Int
)
