/*
 * Builds a new AppMapper on a fresh CommonMapper on each invocation, so it can serve as a lazy
 * initializer.
 */
package com.vk.superapp.api.contract

import com.vk.superapp.api.contract.mappers.AppMapper
import com.vk.superapp.api.contract.mappers.CommonMapper

internal object AppMapperFactory : () -> AppMapper {

    override fun invoke() =
        AppMapper(
            CommonMapper()
        )

}
