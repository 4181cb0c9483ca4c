/*
 * Builds the newly created email from the label and address known before the call, plus the id
 * that the create response returns.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseCreateResponseDto
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel

class EmailFromResponse(val label: WebIdentityLabel, val email: String) : (BaseCreateResponseDto) -> WebIdentityEmail {
    override fun invoke(input: BaseCreateResponseDto): WebIdentityEmail {
        return WebIdentityEmail(
            label, email, input.id
        )
    }
}
