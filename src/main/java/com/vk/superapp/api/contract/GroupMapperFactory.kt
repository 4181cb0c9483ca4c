/*
 * Each call returns a new GroupMapper, and nothing is cached here.
 */
package com.vk.superapp.api.contract

import com.vk.superapp.api.contract.mappers.GroupMapper

object GroupMapperFactory : () -> GroupMapper {
    override fun invoke(): GroupMapper = GroupMapper()
}
