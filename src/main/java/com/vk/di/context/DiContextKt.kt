/*
 * Public entry points that obtain a DiContext for an Application or a ComponentConsumer through
 * internal factory functions.
 */
package com.vk.di.context

import android.app.Application
import com.vk.di.api.ComponentConsumer
import com.vk.di.internal.applicationContextFactory
import com.vk.di.internal.consumerContextFactory

fun Application.getDiContext(): DiContext {
    return applicationContextFactory(this)
}

fun ComponentConsumer.getWeakRefDiContext(): DiContext {
    return consumerContextFactory(this)
}
