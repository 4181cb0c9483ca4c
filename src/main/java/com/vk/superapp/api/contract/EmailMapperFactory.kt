/*
 * Creates a new EmailMapper per call, and Email uses it as its lazy initializer.
 */
package com.vk.superapp.api.contract

import com.vk.superapp.api.contract.mappers.EmailMapper

object EmailMapperFactory : () -> EmailMapper {
    override fun invoke(): EmailMapper = EmailMapper()
}
