/*
 * Hands back the one context fixed at construction on every call, whatever application is passed.
 */
package com.vk.di

import android.app.Application
import com.vk.di.context.DiContextImpl

internal class ApplicationDiContextProvider(
    private val diContextImpl: DiContextImpl
) : (Application) -> DiContextImpl {
    override fun invoke(application: Application): DiContextImpl {
        return diContextImpl
    }
}
