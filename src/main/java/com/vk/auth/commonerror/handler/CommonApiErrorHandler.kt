/*
 * Turns a Throwable from an auth call into a CommonApiError. handleUiError classifies the
 * throwable as an ApiRawError subtype that carries an ApiErrorViewType. It then picks the strategy
 * for that view type, using texts from the error factory's context. Finally it wraps the error,
 * both delegates and the strategy in a MainApiError without running the strategy. With no common
 * view delegate, the error is logged and wrapped in a FallbackApiError instead.
 */
package com.vk.auth.commonerror.handler

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.error.common.FallbackApiError
import com.vk.auth.commonerror.error.common.MainApiError
import com.vk.auth.commonerror.strategy.AlertApiErrorStrategy
import com.vk.auth.commonerror.strategy.FullscreenApiErrorStrategy
import com.vk.auth.commonerror.strategy.InputApiErrorStrategy
import com.vk.auth.commonerror.strategy.SkipApiErrorStrategy
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger
import info.dombezzabot.client.R
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

internal abstract class CommonApiErrorHandler {

    abstract val commonApiErrorViewDelegate: CommonApiErrorViewDelegate?

    fun handleUiError(error: Throwable, delegate: InputApiErrorViewDelegate?): CommonApiError =
        commonApiErrorViewDelegate?.let { commonViewDelegate ->
            val defaultErrorFactory = commonViewDelegate.errorFactory
            val resources = defaultErrorFactory.context
            // Order matters: the network check must come before the general
            // VKApiExecutionException branch, or a code -1 exception would get the VK mapping
            // instead of the fullscreen one.
            val rawError = when {
                // Network failures are shown as a fullscreen error
                error is IOException || (error is VKApiExecutionException && error.code == -1) ->
                        ApiRawError("unknown", ApiErrorViewType.FULLSCREEN)
                error is VKApiExecutionException -> {
                    // Code 14 becomes SKIP whatever view type the exception carries; other codes
                    // keep the exception's viewType, or CUSTOM when it is null. Example: code 14
                    // with ALERT gives SKIP, and code 100 with a null viewType gives CUSTOM, hence
                    // an alert.
                    val viewType = if(error.code == 14) ApiErrorViewType.SKIP else error.viewType ?: ApiErrorViewType.CUSTOM
                    VkRawError(
                        apiMethod = error.apiMethod,
                        viewType = viewType,
                        errorMessage = error.detailMessage,
                        code = error.code,
                        subcode = error.subcode,
                        errorMsg = error.errorMsg
                    )
                }
                // Placed before the plain AuthException branch so that a detailed exception has
                // its answer parsed rather than becoming a generic oauth error.
                error is AuthException.DetailedAuthException -> {
                    val authError = error.answer
                    // Content that is not JSON yields an empty object, which lacks error_code, so
                    // the OAuth branch below is taken instead of an exception being thrown.
                    val rawErrorJson = try {
                        JSONObject(authError.content)
                    } catch (ignored: JSONException) {
                        JSONObject()
                    }
                    val parsedError = if (rawErrorJson.has("error_code")) VKApiExecutionException.parse(rawErrorJson, null, null) else null
                    parsedError?.let {
                        val viewType = it.viewType ?: ApiErrorViewType.CUSTOM
                        VkRawError(
                            apiMethod = it.apiMethod,
                            viewType = viewType,
                            errorMessage = it.detailMessage,
                            code = it.code,
                            subcode = it.subcode,
                            errorMsg = it.errorMsg
                        )
                    } ?: run {
                        // The raw content becomes the error field that InputApiErrorStrategy
                        // matches on, and the extra value travels as captchaSid.
                        val viewType = authError.viewType ?: ApiErrorViewType.CUSTOM
                        OauthRawError(
                            viewType = viewType,
                            error = authError.content,
                            errorDescription = authError.description,
                            captchaSid = authError.extra
                        )
                    }
                }
                error is AuthException -> ApiRawError("oauth", ApiErrorViewType.CUSTOM)
                else -> ApiRawError("unknown", ApiErrorViewType.CUSTOM)
            }
            // defaultMessage is shown only for a plain ApiRawError, since VkRawError and
            // OauthRawError bring their own message; the title is always shown.
            val commonErrorStrategy = when (rawError.viewType) {
                ApiErrorViewType.ALERT ->
                    AlertApiErrorStrategy(
                        rawError = rawError,
                        title = resources.getString(R.string.vk_auth_error),
                        defaultMessage = resources.getString(R.string.vk_auth_unknown_error)
                    )
                // An IOException arrives here as ApiRawError and shows both no-internet texts; a
                // VK error whose view type is FULLSCREEN gets the no-internet title above its own
                // message.
                ApiErrorViewType.FULLSCREEN ->
                    FullscreenApiErrorStrategy(
                        rawError = rawError,
                        title = resources.getString(R.string.vk_auth_error_no_internet),
                        defaultMessage = resources.getString(R.string.vk_auth_error_no_internet_hint)
                    )
                // Falls back to the nested alert, built on the same rawError, when no input
                // delegate is given or no input handler accepts the error.
                ApiErrorViewType.INPUT ->
                    InputApiErrorStrategy(
                        rawError = rawError,
                        fallbackStrategy = AlertApiErrorStrategy(
                            rawError = rawError,
                            title = resources.getString(R.string.vk_auth_error),
                            defaultMessage = resources.getString(R.string.vk_auth_unknown_error)
                        ),
                        defaultMessage = resources.getString(R.string.vk_auth_unknown_error)
                    )
                // CUSTOM is presented exactly like ALERT.
                ApiErrorViewType.CUSTOM ->
                    AlertApiErrorStrategy(
                        rawError = rawError,
                        title = resources.getString(R.string.vk_auth_error),
                        defaultMessage = resources.getString(R.string.vk_auth_unknown_error)
                    )
                ApiErrorViewType.SKIP ->
                    SkipApiErrorStrategy(rawError = rawError)
            }
            MainApiError(
                sourceError = error,
                commonDelegate = commonViewDelegate,
                inputDelegate = delegate,
                errorStrategy = commonErrorStrategy
            )
        } ?: run {
            VKCLogger.e("Error $error is not handled properly because apiErrorViewDelegateProvider is not provided")
            FallbackApiError(
                sourceError = error
            )
        }
}
