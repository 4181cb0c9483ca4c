/*
 * Returns true just when the value equals BaseBoolIntDto.YES; null and all other inputs yield
 * false.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseBoolIntDto

internal object BoolIntYesFlagChecker : (Any?) -> Boolean {

    override fun invoke(dto: Any?) =
        dto == BaseBoolIntDto.YES
}
