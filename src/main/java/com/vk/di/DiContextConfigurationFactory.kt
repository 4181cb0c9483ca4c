/*
 * Builds a fresh DiContextConfigurationImpl around the given context on each call; nothing is
 * cached.
 */
package com.vk.di

import com.vk.di.context.DiContext
import com.vk.di.context.configuraton.DiContextConfigurationImpl

internal object DiContextConfigurationFactory : (DiContext) -> DiContextConfigurationImpl {
    override fun invoke(diContext: DiContext): DiContextConfigurationImpl {
        return DiContextConfigurationImpl(diContext)
    }
}
