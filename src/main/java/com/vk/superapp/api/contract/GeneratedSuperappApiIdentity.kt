package com.vk.superapp.api.contract

import com.vk.superapp.api.contract.mappers.IdentityMapper

/**
 * The identity part of the generated superapp API: holds the mapper of its answers, built on first
 * use and kept for the life of this instance.
 */
class GeneratedSuperappApiIdentity {
    val mapper: Lazy<IdentityMapper> = lazy { IdentityMapper() }
}
