/*
 * Handles ask-password events for silent token extension. A ValidationNewSilent event becomes a
 * login: the stored silent-auth info is copied with the extended token's uuid, token and expiry,
 * authenticated, and passed to the callback's handler. The extended hashes are then sent on a
 * computation thread, and the outcome is logged on the main thread.
 */
package com.vk.auth.main

import com.vk.auth.AuthHelper
import com.vk.auth.ui.fastlogin.ExtendTokenCallback
import com.vk.auth.ui.password.askpassword.AskPasswordEvent
import com.vk.auth.ui.password.askpassword.ValidationNewSilent
import com.vk.auth.ui.password.askpassword.VkExtendSilentTokenData
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class ExtendTokenEventHandler(
    private val callback: VkExtendTokenManager.SilentTokenCallback,
    private val data: VkExtendSilentTokenData
) : Function1<AskPasswordEvent, Unit> {
    override fun invoke(event: AskPasswordEvent) {
        if (event is ValidationNewSilent) {
            val extendedSilentTokenData = event.extendedSilentToken
            // Throws ClassCastException if the callback is not an ExtendTokenCallback.
            val callback = callback as ExtendTokenCallback
            val authMetaInfo = callback.authMetaInfo
            val vkAuthStateAuth = AuthHelper.auth(
                callback.handler.activity,
                VkAuthState.Companion.empty(),
                callback.silentAuthInfo.copy(
                    uuid = extendedSilentTokenData.silentTokenUuid,
                    token = extendedSilentTokenData.silentToken,
                    expireTime = extendedSilentTokenData.expireTime
                ),
                authMetaInfo
            )
            // processAuth receives the auth state built just above, plus the callback's
            // disposable.
            callback.handler.processAuth(
                callback.silentAuthInfo.copy(
                    uuid = extendedSilentTokenData.silentTokenUuid,
                    token = extendedSilentTokenData.silentToken,
                    expireTime = extendedSilentTokenData.expireTime
                ),
                vkAuthStateAuth,
                authMetaInfo,
                callback.disposable
            )
            VKCLogger.d("[VkExtendTokenManager] start send extended hash")
            // The upload's success or failure is only logged and does not touch the ready flag.
            Completable.fromCallable(ExtendedHashCallable(extendedSilentTokenData, data.providerInfoItems))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ExtendedHashCompletedAction(),
                    { ExtendTokenFailureLogger(it) }
                )
        }
        // Reached for every event, so the manager is ready again once the upload is scheduled, not
        // when it ends.
        VkExtendTokenManager.isReady = true
    }
}
