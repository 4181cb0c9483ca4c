/*
 * Loads a mini app for one app id and mounts it in ShortcutActivity's container. loadApp either
 * asks the user to log in or resolves the app through the superapp API and adds a
 * VkBrowserFragment. A failure logs the error and shows the error view. After a successful login,
 * authCallback calls loadApp again. Requests collect in disposables, which the activity clears
 * when it is destroyed.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import androidx.annotation.MainThread
import superapp.SuperappBridgeRegistry
import com.vk.api.sdk.VKHost
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.SignUpData
import com.vk.auth.oauth.VkOAuthConnectionResult
import com.vk.auth.oauth.model.AdditionalOauthAuthResult
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.utils.WebLogger
import info.dombezzabot.client.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ShortcutPresenter(
    private val view: ShortcutContract.View,
    private val appId: Long
) {

    /**
     * Holds the resolve subscriptions. The owning activity clears it so that results stop arriving
     * after it is destroyed.
     */
    val disposables = CompositeDisposable()

    /**
     * Only onAuth acts. Every other auth event is ignored, so the retry button is the way back
     * after a cancelled login.
     */
    val authCallback: AuthCallback = object : AuthCallback {
        override fun onAuth(authResult: AuthResult) {
            loadApp()
        }

        override fun onOAuthConnectResult(result: VkOAuthConnectionResult) {
            // none
        }

        @MainThread
        override fun onAccessFlowCancel() {
            // none
        }

        @MainThread
        override fun onAccessApproved(token: String) {
            // none
        }

        override fun onSignUp(userId: Long, signUpData: SignUpData) {
            // none
        }

        override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {
            // none
        }

        override fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) {
            // none
        }

        override fun onAdditionalOAuthAuth(result: AdditionalOauthAuthResult) {
            // none
        }

        override fun onRestoreBannedUserError() {
            // none
        }

        override fun onRestoreDeactivatedUserError() {
            // none
        }

        @MainThread
        override fun onCancel() {
            // none
        }

        override fun onValidatePhoneError() {
            // none
        }

        override fun onEmailSignUpError() {
            // none
        }

        override fun onAdditionalSignUpError() {
            // none
        }

    }

    /**
     * Requires the view to be a ShortcutActivity, since each access casts it. The error view is
     * hidden first so that a retry starts clean.
     */
    fun loadApp() {
        (view as ShortcutActivity).errorContainer.setGone()
        if (!SuperappBridgeRegistry.getSuperappAuth().isLoggedIn()) {
            val activity = view as ShortcutActivity
            // The error view is shown beneath the login sheet so that retry is still there if the
            // sheet is dismissed without logging in.
            VkFastLoginBottomSheetFragment.Builder().show(activity.supportFragmentManager, "ShortcutAuth")
            (view as ShortcutActivity).errorContainer.setVisible()
        } else {
            disposables.add(
                SuperappBridgeRegistry.getSuperappApi().app.sendAppResolveByUrl(
                    "https://${VKHost.mutableHost}/app$appId"
                ).subscribe({
                    val activity = view as ShortcutActivity
                    // Adds a fragment only when the container is empty, so repeated loads from
                    // retry or login don't stack browsers. commitAllowingStateLoss lets a late
                    // result commit after the state has been saved.
                    if (activity.supportFragmentManager.findFragmentById(R.id.vk_miniapp_container_id) == null) {
                        activity.supportFragmentManager
                            .beginTransaction()
                            .add(R.id.vk_miniapp_container_id,
                                VkBrowserFragment.newInstance(
                                    it.app,
                                it.embeddedUrl.url,
                                    activity.intent?.getStringExtra("ref")
                                ),
                                "shortcut_open"
                            )
                            .commitAllowingStateLoss()
                    }
                }, {
                    // Any resolve error is logged and the error view is shown so that the user can
                    // retry.
                    WebLogger.e(it)
                    (view as ShortcutActivity).errorContainer.setVisible()
                })
            )
        }
    }

}
