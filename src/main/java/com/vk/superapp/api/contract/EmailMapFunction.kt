/*
 * Converts an EmailCreationResponseDto into an EmailCreationResponse by copying its reason, status
 * and suggestions.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.email.dto.EmailCreationResponseDto
import com.vk.superapp.api.contract.mappers.EmailMapper
import com.vk.superapp.api.dto.email.EmailCreationResponse

internal class EmailMapFunction(private val receiver: EmailMapper) : (EmailCreationResponseDto) -> EmailCreationResponse {
    override fun invoke(
        dto: EmailCreationResponseDto,
    ): EmailCreationResponse {
        with(receiver) {
            return with(dto) {
                // Arguments are passed by position, so their order must match the
                // EmailCreationResponse constructor.
                EmailCreationResponse(reason, status, suggestions)
            }
        }
    }

}
