/*
 * Returns the application context from SuperappApiCore's config on every call, so it can serve as
 * a context provider.
 */
package com.vk.auth.accountmanager

import android.content.Context

import com.vk.superapp.api.core.SuperappApiCore

object AccountManagerDefaultContext : () -> Context {
    override fun invoke(): Context {
        return SuperappApiCore.config.appContext
    }
}
