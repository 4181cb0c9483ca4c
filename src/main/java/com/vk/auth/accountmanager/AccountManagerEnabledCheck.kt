/*
 * Reports the account manager feature as on only when the resource flag is true and the device
 * runs LOLLIPOP_MR1 or newer.
 */
package com.vk.auth.accountmanager

import android.content.Context
import android.content.res.Resources
import android.os.Build

import com.vk.superapp.core.utils.WebLogger

import info.dombezzabot.client.R

/**
 * В ресурсе [R.bool.vk_account_manager_enabled] можно включить/выключить фичу менеджера аккаунтов
 *
 * Также, доступность зависит от версии API (см. [Build.VERSION.SDK_INT])
 */
internal class AccountManagerEnabledCheck(
    private val factory: AccountManagerFactory,
    private val contextProvider: () -> Context
) : () -> Boolean {
    override fun invoke(): Boolean {
        return try {
            // The resource is read on every invoke, through whatever context the provider returns
            // at that moment.
            contextProvider().resources.getBoolean(R.bool.vk_account_manager_enabled) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
        } catch (exception: Resources.NotFoundException) {
            // A missing resource is logged and treated as disabled instead of crashing.
            WebLogger.e(exception)
            false
        }
    }
}
