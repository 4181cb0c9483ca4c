package com.vk.auth.oauth

import android.content.Context
import android.widget.Toast
import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.base.AuthView
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.core.errors.CommonApiError
import info.dombezzabot.client.R
import io.reactivex.rxjava3.core.Single

/**
 * Links an external OAuth service to the account. When the service's OAuth screen returns an auth
 * code, [activateService] sends it to the server (emitting whether the link was made) and the
 * outcome goes to [activateResulter]: OnServiceActivated on success, OnActivationError on failure.
 */
internal class VkOAuthServicePresenter(
    val context: Context,
    private val service: VkOAuthService,
    val activateResulter: VkOAuthServiceActivateResulter,
    private val activateService: (OAuthResult.SuccessAuthCode) -> Single<Boolean>
) {

    var view: AuthView? = null

    val serviceName: String
        get() = service.name

    fun handleSuccessOAuth(result: OAuthResult.SuccessAuthCode) {
        val onActivated = OnServiceActivated(this)
        val onError = OnActivationError(this)
        activateService(result).subscribe(
            { activated -> onActivated(activated) },
            { error -> onError(ActivationError(context, error)) }
        )
    }

    /**
     * Shows [message] as a toast; with no message, the generic error text.
     */
    fun showError(message: String?) {
        val text = message ?: context.getString(R.string.vk_auth_unknown_error)
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    /**
     * A failed activation; shown as a toast with the detailed error text.
     */
    private class ActivationError(
        private val context: Context,
        cause: Throwable
    ) : CommonApiError(cause) {

        override fun show() {
            val error = VkAuthErrorsUtils.getDetailedError(context, cause, false)
            Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
        }

        override fun getViewType(): ApiErrorViewType = ApiErrorViewType.ALERT
    }
}
