/*
 * True only when the response equals BaseOkResponseDto.OK. Null and every other value give false.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseOkResponseDto

object GroupOkCheckAltFunction : (BaseOkResponseDto?) -> Boolean {
    override fun invoke(value: BaseOkResponseDto?) = value == BaseOkResponseDto.OK
}
