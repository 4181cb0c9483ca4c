/*
 * Does the same mapping as EmailMapFunction, copying reason, status and suggestions from the dto
 * into an EmailCreationResponse.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.email.dto.EmailCreationResponseDto
import com.vk.superapp.api.contract.mappers.EmailMapper
import com.vk.superapp.api.dto.email.EmailCreationResponse

internal class EmailMapFunctionCopy(private val receiver: EmailMapper) : (EmailCreationResponseDto) -> EmailCreationResponse {
    override fun invoke(
        dto: EmailCreationResponseDto,
    ): EmailCreationResponse {
        with(receiver) {
            return with(dto) {
                // Arguments are positional and must keep the constructor's order.
                EmailCreationResponse(reason, status, suggestions)
            }
        }
    }

}
