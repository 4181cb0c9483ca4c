/*
 * Yields true only for BaseOkResponseDto.OK, and false for null or any other value.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseOkResponseDto

object GroupOkCheckFunction : (BaseOkResponseDto?) -> Boolean {
    override fun invoke(value: BaseOkResponseDto?) = value == BaseOkResponseDto.OK
}
