/*
 * Wraps an AccountManagerRepository so that each data call reaches the wrapped repository only
 * when enabledCheck returns true at call time. Otherwise it logs and returns a neutral fallback.
 * contextProvider is always passed straight through, with no check.
 */
package com.vk.auth.accountmanager

import android.accounts.Account
import android.content.Context

import com.vk.dto.common.id.UserId
import com.vk.superapp.core.utils.WebLogger

internal class AccountManagerRepositoryProxy(
    private val repository: AccountManagerRepository,
    private val enabledCheck: () -> Boolean
) : AccountManagerRepository {

    override fun contextProvider(): Context? = repository.contextProvider()

    override fun getAccountData(userId: UserId): AccountManagerData? =
        runIfEnabled(null) { repository.getAccountData(userId) }

    override fun addAccountToAccountManager(data: AccountManagerData): Account? =
        runIfEnabled(null) { repository.addAccountToAccountManager(data) }

    override fun clearAccount(userId: UserId): Boolean = runIfEnabled(false) {
        repository.clearAccount(userId)
    }

    override fun getAllAccounts(): List<AccountManagerData> = runIfEnabled(emptyList()) {
        repository.getAllAccounts()
    }

    override fun updateData(data: AccountManagerData): Account? = runIfEnabled(null) {
        repository.updateData(data)
    }

    /**
     * The flag is re-read on every call, so a change takes effect on the next call. The fallbacks
     * are null, false or an empty list, chosen per method.
     */
    private fun <T> runIfEnabled(default: T, function: () -> T) =
        if (enabledCheck.invoke()) function.invoke() else {
            WebLogger.i("AccountManager is not enabled")
            default
        }

}
