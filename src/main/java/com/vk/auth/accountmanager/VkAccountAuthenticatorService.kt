/*
 * Exposes an Android account authenticator through a bound service. onBind hands out the
 * authenticator's binder only for the authenticator intent action, and gives null for any other
 * intent. Every account operation except removal just reads the superapp account manager bridge
 * and returns null. For removal, it looks up the account's user id in the repository before asking
 * the base class. It then logs that user out only if the removal is allowed.
 */
package com.vk.auth.accountmanager

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.NetworkErrorException
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

import superapp.SuperappBridgeRegistry

import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.LogoutReason

/**
 * Bind the "account authenticator" module to handle the mechanism of adding and managing accounts.
 */
public class VkAccountAuthenticatorService : Service() {

    /**
     * Lazy, so one authenticator and its binder are built per service instance, on the first bind
     * that matches.
     */
    private val authenticator by lazy { SuperappAccountAuthenticator(this) }

    override fun onBind(intent: Intent?): IBinder? {
        return when {
            // A null intent or any other action gets no binder, so only binds that use the
            // authenticator action reach this authenticator.
            intent?.action == ACTION_AUTHENTICATOR_INTENT -> authenticator.iBinder
            else -> null
        }
    }

    internal class SuperappAccountAuthenticator(context: Context) :
        AbstractAccountAuthenticator(context) {

        /**
         * The delegate built by repositoryProvider(context) may yield null.
         * getAccountRemovalAllowed tolerates that through safe calls and the UserId.DEFAULT
         * fallback.
         */
        private val accountManagerRepository by lazy(repositoryProvider(context))

        override fun editProperties(
            response: AccountAuthenticatorResponse?,
            accountType: String?
        ): Bundle? {
            // Returning null gives the caller no result bundle for this request.
            SuperappBridgeRegistry.superappAccountManagerBridge
            return null
        }

        override fun addAccount(
            response: AccountAuthenticatorResponse?,
            accountType: String?,
            authTokenType: String?,
            requiredFeatures: Array<String>?,
            options: Bundle?
        ): Bundle? {
            SuperappBridgeRegistry.superappAccountManagerBridge
            return null
        }

        override fun confirmCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            options: Bundle?
        ): Bundle? {
            SuperappBridgeRegistry.superappAccountManagerBridge
            return null
        }

        override fun getAuthToken(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
        ): Bundle? {
            SuperappBridgeRegistry.superappAccountManagerBridge
            return null
        }

        override fun getAuthTokenLabel(authTokenType: String?): String? {
            SuperappBridgeRegistry.superappAccountManagerBridge
            return null
        }

        override fun updateCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
        ): Bundle? {
            SuperappBridgeRegistry.superappAccountManagerBridge
            return null
        }

        override fun hasFeatures(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            features: Array<String>?
        ): Bundle? {
            SuperappBridgeRegistry.superappAccountManagerBridge
            return null
        }

        @Throws(NetworkErrorException::class)
        override fun getAccountRemovalAllowed(
            response: AccountAuthenticatorResponse?,
            account: Account?
        ): Bundle {
            // The uid is resolved before the base call by matching the account name against stored
            // usernames. No repository, no match or a null account all give UserId.DEFAULT. For
            // example, removing "alice" when no stored entry has username "alice" logs out
            // UserId.DEFAULT.
            val uid = accountManagerRepository?.getAllAccounts()
                ?.find { it.username == account?.name }?.uid ?: UserId.DEFAULT
            return super.getAccountRemovalAllowed(response, account)
                .also {
                    // Logout runs only when the base result grants removal. A missing
                    // KEY_BOOLEAN_RESULT counts as refused, so nothing is logged out.
                    if (it.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)) {
                        SuperappBridgeRegistry.superappAccountManagerBridge
                        // The removed account is logged out as a user-initiated logout
                        SuperappBridgeRegistry.superappAuth.logout(LogoutReason.USER, uid)
                    }
                }
        }

    }
}

/**
 * Kept as a file-level constant so onBind compares against the framework's authenticator action
 * string.
 */
private const val ACTION_AUTHENTICATOR_INTENT = AccountManager.ACTION_AUTHENTICATOR_INTENT
