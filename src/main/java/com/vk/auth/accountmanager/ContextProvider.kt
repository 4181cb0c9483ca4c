/*
 * Wraps one fixed Context so it can be passed as a zero-argument function.
 */
package com.vk.auth.accountmanager

import android.content.Context

internal class ContextProvider(private val context: Context) : Function0<Context> {

    override fun invoke() = context
}
