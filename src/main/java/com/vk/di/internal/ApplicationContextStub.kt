/*
 * The default held by applicationContextFactory; calling it always throws IllegalStateException
 * until real code replaces that variable with a shared instance.
 */
package com.vk.di.internal

import android.app.Application
import com.vk.di.context.DiContext

@PublishedApi
internal class ApplicationContextStub
    : (Application) -> DiContext {

    override fun invoke(application: Application): DiContext {
        throw IllegalStateException("Register implementation")
    }

    companion object {
        val instance = ApplicationContextStub()
    }
}
