/*
 * Maps the email-for-binding response DTO to VkEmailMatching by copying its email, mobile link and
 * web link fields unchanged.
 */
package com.vk.auth.oauth.ui.matching

import com.vk.api.generated.email.dto.EmailGetEmailForBindingResponseDto
import com.vk.auth.oauth.model.VkEmailMatching

internal object VkEmailMatchingMapper : (EmailGetEmailForBindingResponseDto) -> VkEmailMatching {
    override fun invoke(dto: EmailGetEmailForBindingResponseDto): VkEmailMatching =
        VkEmailMatching(
            email = dto.email,
            mobileLink = dto.mobileLink,
            webLink = dto.webLink
        )
}
