/*
 * Launches VkExternalOauthActivity for a sign-in uri and turns its returned Intent back into a
 * VkExternalOauthResult. AuthLauncher starts the activity with request code 2324 and passes the
 * uuid, codeVerifier and state it must verify. The static onActivityResult accepts only that code
 * with RESULT_OK and decodes the type code and extras the activity wrote. The nested classes adapt
 * callbacks into function or RxJava Action objects used around this flow.
 */
package com.vk.auth.oauth.vk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.functions.Action

class VkExternalOauthManager(context: Context) {

    /**
     * The handler is built from the context on first access of its value, not when the manager is
     * created; Kotlin's default lazy runs the factory at most once.
     */
    private val errorHandler = lazy(ErrorHandlerFactory(context))

    private class ErrorHandlerFactory(
        private val context: Context
    ) : () -> CommonApiErrorHandler {
        override fun invoke(): CommonApiErrorHandler {
            return CommonApiErrorHandlerFactory.fromContext(context)
        }
    }

    // Starts VkExternalOauthActivity for the given auth uri
    private class AuthLauncher(
        private val manager: VkExternalOauthManager,
        private val activity: Activity,
        private val uuid: String,
        private val codeVerifier: String,
        private val state: String
    ) : (Uri) -> Unit {

        /**
         * With openUriInApp false, the activity opens the uri through its links bridge; request
         * code 2324 must match the check in onActivityResult.
         */
        override fun invoke(uri: Uri) {
            val intent = Intent(activity, VkExternalOauthActivity::class.java)
                .putExtra("startAuth", true)
                .putExtra("openUriInApp", false)
                .putExtra("uuid", uuid)
                .putExtra("codeVerifier", codeVerifier)
                .putExtra("state", state)
                .setData(uri)
            activity.startActivityForResult(intent, 2324)
        }
    }

    // Shows the error as a toast, logs it and then runs the callback
    private class AuthErrorHandler(
        private val activity: Activity,
        private val callback: VkExternalOAuthProvider.FinishActivity
    ) : (CommonApiError) -> Unit {
        /**
         * ErrorToast turns the cause into a message. Logging and the callback run after show
         * returns, whatever show did with the toast.
         */
        override fun invoke(commonError: CommonApiError) {
            val cause = commonError.cause
            commonError.show(ErrorToast(activity, cause))
            VKCLogger.e(cause)
            callback.invoke()
        }
    }

    /**
     * Adapts a FinishActivity callback to RxJava's Action so it can be passed wherever an Action
     * is expected.
     */
    private class FinishAction(
        private val function: VkExternalOAuthProvider.FinishActivity
    ) : Action {
        override fun run() {
            function.invoke()
        }
    }

    companion object {

        @JvmStatic
        internal fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ): VkExternalOauthResult {
            // Any other request code, a non-OK result or missing data gives Invalid; a missing
            // type extra defaults to 1, which is also Invalid.
            return if (requestCode == 2324 && resultCode == Activity.RESULT_OK && data != null) {
                // 1 - invalid, 2 - success, 3 - fail
                when (data.getIntExtra("__VK_EXTERNAL_AUTH_RESULT_TYPE__", 1)) {
                    2 -> {
                        val oauthCode = data.getStringExtra("__VK_EXTERNAL_AUTH_RESULT_CODE__")
                        val oauthState = data.getStringExtra("__VK_EXTERNAL_AUTH_RESULT_STATE__")
                        val codeVerifier = data.getStringExtra("__VK_EXTERNAL_AUTH_RESULT_CODE_VERIFIER__")
                        // Unlike the activity's result, a missing avatar becomes an empty string
                        // here, phone may stay null and a missing expire time reads as 0. OAuth is
                        // rebuilt only when code, state and verifier are all present, which fits
                        // the activity writing null for all three when it had no oauth object.
                        VkExternalOauthResult.Success(
                            token = data.getStringExtra("__VK_EXTERNAL_AUTH_RESULT_TOKEN__").orEmpty(),
                            uuid = data.getStringExtra("__VK_EXTERNAL_AUTH_RESULT_UUID__").orEmpty(),
                            expireTime = data.getLongExtra("__VK_EXTERNAL_AUTH_RESULT_EXPIRE_TIME__", 0),
                            userId = data.getParcelableExtra("__VK_EXTERNAL_AUTH_RESULT_USER_ID__")!!,
                            firstName = data.getStringExtra("__VK_EXTERNAL_AUTH_RESULT_FIRST_NAME__").orEmpty(),
                            lastName = data.getStringExtra("__VK_EXTERNAL_AUTH_RESULT_LAST_NAME__").orEmpty(),
                            avatar = data.getStringExtra("__VK_EXTERNAL_AUTH_RESULT_AVATAR__").orEmpty(),
                            phone = data.getStringExtra("__VK_EXTERNAL_AUTH_RESULT_PHONE__"),
                            oauth = if (oauthCode != null && oauthState != null && codeVerifier != null) {
                                VkExternalOauthResult.OAuth(
                                    code = oauthCode,
                                    state = oauthState,
                                    codeVerifier = codeVerifier
                                )
                            } else {
                                null
                            }
                        )
                    }
                    3 -> {
                        // For example, a state mismatch in the activity arrives here as Fail with
                        // the error invalid_state.
                        VkExternalOauthResult.Fail(
                            error = data.getStringExtra("__VK_EXTERNAL_AUTH_RESULT_ERROR__").orEmpty()
                        )
                    }
                    else -> {
                        VkExternalOauthResult.Invalid
                    }
                }
            } else {
                VkExternalOauthResult.Invalid
            }
        }
    }
}
