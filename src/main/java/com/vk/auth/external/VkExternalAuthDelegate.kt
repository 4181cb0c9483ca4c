/*
 * Chooses how to start external VK sign-in: either open an installed provider app that the filter
 * accepts, or fall back to the web flow. It then passes that choice to the login service.
 * startExternalAuthFlow builds a Single of an optional package name, taken from the given user or
 * looked up on an io thread. The view wraps it with progress on the main thread, and it is mapped
 * to a start argument. Errors are logged and shown as a toast through the view.
 */
package com.vk.auth.external

import android.os.Bundle
import com.google.android.gms.common.internal.zao
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.util.Optional
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.VkProviderFilter
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

internal class VkExternalAuthDelegate(
    private val view: VkAuthContract.View
) {
    private val context = VkClientAuthLib.getAppContext()
    private val servicesProvider = VkClientAuthLib.getVkSilentAuthInfoProvider().getServicesProvider()
    /**
     * Any auth method value other than 1 gets the activity-resolving filter; with 1 an error is
     * logged and every provider passes.
     */
    private val providerFilter = if (VkClientAuthLib.getExternalServiceAuthMethod() != 1) {
        VkExternalAuthProviderFilter(context)
    } else {
        VKCLogger.e("wtf, why do use VkExternalAuthDelegate for a non external service?")
        VkProviderFilter.noFilter
    }

    /**
     * Lazy, so the error view delegate is only created when startExternalAuthFlow first
     * subscribes.
     */
    private val commonApiErrorHandler: CommonApiErrorHandler by lazy { CommonApiErrorHandlerFactory.fromDelegate(view.createCommonApiErrorViewDelegate()) }

    /**
     * Returns the package unchanged when the filter accepts it; otherwise returns null, which
     * later becomes the web fallback.
     */
    private fun checkProviderPackage(providerPackage: String?): String? {
        if (providerFilter.checkProvider(providerPackage)) {
            return providerPackage
        }

        VKCLogger.d("User was found, but provider $providerPackage is old.")
        return null
    }

    fun startExternalAuthFlow(user: SilentAuthInfo?): ConsumerSingleObserver {
        val providerObservable = if (user != null) {
            // A user without a provider package throws here, when the method is called, rather
            // than as an error inside the stream.
            val providerPackage = user.applicationProviderPackage ?: throw IllegalArgumentException("Provided user without provider info. User have to be retrieved using IPC.")
            Single.just(Optional(checkProviderPackage(providerPackage)))
        } else {
            Single.fromCallable {
                // Only the first service returned is considered; an empty list or a rejected
                // package yields an empty Optional.
                val availableProvider = servicesProvider.getSilentAuthServices(true).firstOrNull()?.packageName?.let { packageName ->
                    checkProviderPackage(packageName)
                }
                Optional(availableProvider)
            }.subscribeOn(Schedulers.io())
        }

        // Switching to the main thread first means the progress wrapper and the map run on the
        // main thread.
        val startArgumentSingle = view.wrapProgress(providerObservable.observeOn(AndroidSchedulers.mainThread()))
            .map {
                // For example, an accepted package gives OpenProvider with that package, and an
                // empty Optional gives OpenWeb(null).
                it.value?.let { VkExternalAuthStartArgument.OpenProvider(packageName = it) }
                    ?: VkExternalAuthStartArgument.OpenWeb(null)
            }

        // The returned observer lets the caller dispose the subscription.
        return zao.subscribeWithApiErrorHandle(
            startArgumentSingle,
            commonApiErrorHandler,
            {
                // The chosen argument travels to the login service under the single "vk_start_arg"
                // key.
                val arguments = Bundle(1)
                arguments.putParcelable("vk_start_arg", it)
                VkClientAuthLib.onLoginServiceClicked(VkOAuthService.VK, arguments)
            },
            { commonError: CommonApiError ->
                val cause = commonError.cause
                VKCLogger.e(cause)
                // The toast text comes from the detailed error built for the logged cause.
                commonError.show {
                    view.showErrorToast(VkAuthErrorsUtils.getDetailedError(context, cause, false).text)
                }
            },
            null
        )
    }
}
