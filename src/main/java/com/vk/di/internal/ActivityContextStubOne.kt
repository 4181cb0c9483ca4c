/*
 * The default held by activityContextFactory; calling it always throws IllegalStateException until
 * real code replaces that variable with a shared instance.
 */
package com.vk.di.internal

import androidx.activity.ComponentActivity
import com.vk.di.context.DiContext

@PublishedApi
internal class ActivityContextStubOne
    : (ComponentActivity) -> DiContext {

    override fun invoke(activity: ComponentActivity): DiContext {
        throw IllegalStateException("Register implementation")
    }

    companion object {
        val instance = ActivityContextStubOne()
    }
}
