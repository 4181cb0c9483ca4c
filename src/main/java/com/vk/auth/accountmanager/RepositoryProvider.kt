/*
 * Each call builds a new factory and repository, with the authenticator service supplying the
 * Context.
 */
package com.vk.auth.accountmanager

internal class RepositoryProvider(
    private val service: VkAccountAuthenticatorService
) : Function0<AccountManagerRepository?> {
    override fun invoke() = AccountManagerFactory().repository(ContextProvider(service))
}
