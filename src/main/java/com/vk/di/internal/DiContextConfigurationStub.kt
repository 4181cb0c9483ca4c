/*
 * The default held by contextConfigurationFactory; calling it always throws IllegalStateException
 * until real code replaces that variable with a shared instance.
 */
package com.vk.di.internal

import com.vk.di.context.DiContext
import com.vk.di.context.configuraton.DiContextConfiguration

@PublishedApi
internal class DiContextConfigurationStub
    : (DiContext) -> DiContextConfiguration {

    override fun invoke(diContext: DiContext): DiContextConfiguration {
        throw IllegalStateException("Register implementation")
    }

    companion object {
        val instance = DiContextConfigurationStub()
    }
}
