/*
 * Recovers from an API error by extending a partial access token: when the error carries an extend
 * hash, it opens the password screen, waits for the password bus to report a result, and then
 * installs the new token. The wait runs inside VkExtendTokenManager.extendTokenLocked. Its block
 * builds the request data, starts the activity and turns the first bus event into a SuccessExtend
 * or SuccessAuth result, or null. Every rejected case rethrows the original exception. On success
 * the token goes to the superapp API manager, VK, the client auth notification on a low-priority
 * executor, and the manager that raised the error.
 */
package com.vk.auth.api.handlers

import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKDefaultValidationHandler
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkExtendTokenManager
import com.vk.auth.ui.password.askpassword.ValidationDone
import com.vk.auth.ui.password.askpassword.ValidationNewUser
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity
import com.vk.auth.ui.password.askpassword.VkExtendPartialTokenData
import com.vk.auth.ui.password.askpassword.askPasswordBus
import com.vk.superapp.api.core.SuperappApiCore
import kotlin.collections.ArraysUtilJVM
import superapp.SuperappBridgeRegistry

class VKAuthValidationHandler protected constructor() : VKDefaultValidationHandler(null) {
    override fun tryToHandleException(e: VKApiExecutionException, apiManager: VKApiManager) {
        // Only errors that ask for the token to be extended are handled here
        if (e.code != 3609) {
            throw e
        }
        // A missing extra and a missing key both become an empty hash, so both reach the rethrow
        // below.
        val extendHash = e.extra?.getString("extend_hash", null).orEmpty()
        if (extendHash.isEmpty()) {
            throw e
        }
        // The token named in the error is used first; otherwise it is taken from the current
        // credentials of the executor that made the failing call.
        val partial = e.extra?.getString("access_token", null)
            ?: ArraysUtilJVM.activeAccessToken(apiManager.executor.credentials.value)

        val data = VkExtendTokenManager.extendTokenLocked(context) {
            val extendPartialTokenData = VkExtendPartialTokenData(
                appId = SuperappApiCore.apiAppId,
                partialAccessToken = partial,
                extendHash = extendHash,
            )
            VkAskPasswordActivity.start(context, extendPartialTokenData, null)
            // blockingFirst holds the calling thread until the bus emits; any failure while
            // waiting is caught by runCatching and becomes null, which falls to the else branch.
            when (val event = runCatching { askPasswordBus.events.blockingFirst() }.getOrNull()) {
                is ValidationDone -> VkExtendTokenManager.VkExtendResult.SuccessExtend(
                    accessToken = event.accessToken,
                    expiresIn = event.expiresIn,
                    createdMs = event.createdMs
                )
                is ValidationNewUser -> {
                    event.newUserState.value
                    // The event's expiresIn is passed as expiresInSec here, while SuccessExtend
                    // takes it as expiresIn.
                    VkExtendTokenManager.VkExtendResult.SuccessAuth(
                        accessToken = event.accessToken,
                        createdMs = event.createdMs,
                        expiresInSec = event.expiresIn,
                    )
                }
                else -> null
            }
        }
        // Null covers a failed wait or any other event type; the error is also rethrown when
        // superapp auth reports no logged-in user.
        if (data == null || SuperappBridgeRegistry.superappAuth.isLoggedIn().not()) {
            throw e
        }
        val accessToken = data.accessToken
        val expiresIn = data.expiresIn
        val createdMs = data.createdMs
        with(VkClientAuthLib) {
            // The qualifier is needed because inside with(VkClientAuthLib) a bare accessToken
            // would resolve to the local val above, not the library's stored token.
            val oldToken = VkClientAuthLib.accessToken
            val oldUser = profileInfo
            // The superapp and VK credentials are replaced only when the library already holds
            // both a token and a profile; the old user id is kept with the new token.
            if (oldToken != null && oldUser != null) {
                SuperappApiCore.apiManager.setCredentials(
                    listOf(
                        VKApiCredentials(expiresIn, createdMs, oldToken.userId, accessToken, null)
                    )
                )
                VK.setCredentials(oldToken.userId, accessToken, null, expiresIn, createdMs)
                // The notification gets the old token and profile and runs off the calling thread.
                SuperappApiCore.executorProvider.lowPriorityExecutor.execute {
                    VK.setCredentials(oldToken.userId, accessToken, null, expiresIn, createdMs)
                    notifyClientAuth(oldToken, oldUser, expiresIn, createdMs)
                }
            }
            // This runs after every successful extension, whether or not the branch above ran, and
            // takes the user id from superapp auth.
            apiManager.setCredentials(
                listOf(
                    VKApiCredentials(
                        expiresIn,
                        createdMs,
                        SuperappBridgeRegistry.superappAuth.getAuth().userId,
                        accessToken,
                        null
                    )
                )
            )
        }
    }
}
