/*
 * Ignores the OK response and returns the email given at construction, for calls whose reply
 * carries no data.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.superapp.api.dto.identity.WebIdentityEmail

class ConstantEmail(val email: WebIdentityEmail) : (BaseOkResponseDto) -> WebIdentityEmail {
    override fun invoke(input: BaseOkResponseDto): WebIdentityEmail {
        return email
    }

}
