/*
 * Builds its EmailMapper once, on first read of mapper, through EmailMapperFactory.
 */
package com.vk.superapp.api.contract

class Email {

    val mapper by lazy(
        initializer = EmailMapperFactory
    )
}
