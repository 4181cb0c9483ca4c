/*
 * Returns true only for BaseBoolIntDto.YES. Null or any other value gives false.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseBoolIntDto

object MemberYesCheckFunction : (BaseBoolIntDto?) -> Boolean {
    override fun invoke(value: BaseBoolIntDto?) = value == BaseBoolIntDto.YES
}
