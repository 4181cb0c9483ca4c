/*
 * Same test as GroupOkCheckFunction: true only for OK, otherwise false.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseOkResponseDto

object GroupOkCheckSecondFunction : (BaseOkResponseDto?) -> Boolean {
    override fun invoke(value: BaseOkResponseDto?) = value == BaseOkResponseDto.OK
}
