/*
 * Picks and opens the sign-up and login screens for the client auth activity, building on
 * DefaultSignUpRouter. The create*OpenInfo overrides return an OpenInfo of fragment, tag name and
 * argument Bundle, and most put the screen in a browser fragment loaded from a URL on
 * VkClientAuthLib.vkUiHost. The open* overrides show fragments, bottom sheets or modals directly,
 * or hand off to the base class. When closeOnEnterPhone is set, the enter-phone step finishes the
 * activity instead. Two paths start the VK OAuth web flow and register a one-shot AuthCallback,
 * which then pops the screen it left behind or finishes the activity.
 */
package com.vk.auth.main

import android.content.Intent
import android.os.Bundle
import androidx.annotation.MainThread
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.vk.auth.DefaultAuthRouter
import com.vk.auth.DefaultSignUpRouter
import com.vk.auth.api.models.AuthResult
import com.vk.auth.avatarpicker.AuthAvatarPickerActivity
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.entername.EnterProfileFragment
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VkOAuthConnectionResult
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.model.AdditionalOauthAuthResult
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.ui.VkAuthBottomSheetFragment
import com.vk.auth.ui.odnoklassniki.VkAccountMigrationUnavailableFragment
import com.vk.auth.ui.password.askpassword.VkAskPasswordBottomSheetFragment
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkAskPasswordEmailLoginData
import com.vk.auth.ui.password.askpassword.VkAskPasswordSATLoginData
import com.vk.auth.ui.password.askpassword.VkExtendPartialTokenData
import com.vk.auth.ui.password.askpassword.VkExtendSilentTokenData
import com.vk.auth.ui.password.askpassword.VkcMigrationPasswordForLoginData
import com.vk.auth.ui.password.migrationpassword.VkcMigrationPasswordBottomSheetFragment
import com.vk.auth.unavailable.UnavailableAccountModal
import com.vk.auth.utils.VkPassportHelper
import com.vk.auth.utils.VkPassportPage
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.api.models.BanInfo

internal class VkClientDefaultAuthRouter(
    activity: VkClientAuthActivity,
    manager: FragmentManager,
    private val closeOnEnterPhone: Boolean
) : DefaultSignUpRouter(
    activity = activity,
    fragmentManager = manager,
), VkClientAuthRouter {
    /**
     * Calls dismiss on the Dialog of every DialogFragment currently held by the manager. Fragments
     * that are not DialogFragments, and DialogFragments whose dialog is null, are skipped.
     */
    override fun cancelDialogs() {
        for (fragment in fragmentManager.fragments) {
            val fragmentDialog = fragment as? DialogFragment
            fragmentDialog?.dialog?.dismiss()
        }
    }

    /**
     * Shows the ban screen in VkAuthBrowserFragment, under the tag "BANNED", with arguments built
     * from banInfo.
     */
    override fun createBanScreenOpenInfo(banInfo: BanInfo): DefaultAuthRouter.OpenInfo {
        return DefaultAuthRouter.OpenInfo(
            fragment = VkAuthBrowserFragment(),
            name = "BANNED",
            args = VkAuthBrowserFragment.createArgsForBanedUser(banInfo)
        )
    }

    override fun createEnterPhoneSignUpOpenInfo(
        phone: String?,
        country: Country?,
        login: String?,
        metaInfo: VkAuthMetaInfo?
    ): DefaultAuthRouter.OpenInfo {
        // Keeps everything the base class builds and only sets clearBackStack on it, so the
        // enter-phone sign-up screen is opened with that flag in this client.
        val openInfo = super.createEnterPhoneSignUpOpenInfo(phone, country, login, metaInfo)
        openInfo.clearBackStack = true
        return openInfo
    }

    override fun createPageOpenInfo(
        accessToken: String?,
        credentials: VkAuthCredentials?,
        page: VkPassportPage
    ): DefaultAuthRouter.OpenInfo {
        // The URL is the passport address for page.path on vkUiHost. The token and credentials are
        // stored under their keys even when null, and keepAlive is always true for this screen.
        val args = VkBrowserFragment.createArgs(VkPassportHelper.getPassportUrl(VkClientAuthLib.vkUiHost, page.path))
        args.putString("accessToken", accessToken)
        args.putParcelable("authCredentials", credentials)
        args.putBoolean("keepAlive", true)
        return DefaultAuthRouter.OpenInfo(
            fragment = VkAuthBrowserFragment(),
            name = "PAGE",
            args = args
        )
    }

    override fun createPassportOpenInfo(
        accessToken: String?,
        credentials: VkAuthCredentials?
    ): DefaultAuthRouter.OpenInfo {
        // The third argument of createArgsForPassport is always true here, and the token and
        // credentials are passed through as given, nulls included.
        return DefaultAuthRouter.OpenInfo(
            fragment = VkAuthBrowserFragment(),
            name = "PASSPORT",
            args = VkAuthBrowserFragment.createArgsForPassport(accessToken, credentials, true)
        )
    }

    override fun createRestoreOpenInfo(restoreReason: RestoreReason): DefaultAuthRouter.OpenInfo {
        // The restore URL comes from restoreReason resolved against vkUiHost, and the login and
        // restore navigation are taken from the same reason. applicationContext is passed as null.
        return DefaultAuthRouter.OpenInfo(
            fragment = VkAuthBrowserFragment(),
            name = "RESTORE",
            args = VkAuthBrowserFragment.createArgsForRestore(
                applicationContext = null,
                url = restoreReason.getUri(VkClientAuthLib.vkUiHost).toString(),
                login = restoreReason.login,
                restoreNavigation = restoreReason.restoreNav
            )
        )
    }

    override fun createSupportOpenInfo(supportReason: SupportReason.AlreadyUsedPhone): DefaultAuthRouter.OpenInfo {
        // Unlike the other browser screens, this uses a plain VkBrowserFragment rather than
        // VkAuthBrowserFragment.
        return DefaultAuthRouter.OpenInfo(
            fragment = VkBrowserFragment(),
            name =  "SUPPORT",
            args = VkBrowserFragment.createArgs(supportReason.getUri(VkClientAuthLib.vkUiHost).toString())
        )
    }

    override fun openAccountMigrationUnavailable() {
        // Reports the ERROR_NUMBER_LINKED registration event before the migration-unavailable
        // screen opens.
        RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.ERROR_NUMBER_LINKED)
        open(DefaultAuthRouter.OpenInfo(VkAccountMigrationUnavailableFragment(), "UNAVAILABLE_MIGRATION"))
    }

    override fun openAccountUnavailable(authProfileInfo: VkAuthProfileInfo?, sid: String?, login: String?) {
        // Opens a modal over the activity, keyed by sid. Its delegate reports the
        // HAVE_ACCOUNT_SUPPORT screen with shouldReportError set.
        UnavailableAccountModal(
            sid,
            delegate = VkAuthModalDialogDelegate(
                event = SchemeStatSak.EventScreen.HAVE_ACCOUNT_SUPPORT,
                shouldReportError = true
            )
        ).open(activity)
    }

    override fun openAskPassword(askPasswordData: VkAskPasswordData) {
        // Funnel tracking depends on the data subtype. Some subtypes track a screen at once, while
        // others run only if their funnel screen is active. A subtype not listed here falls
        // through with no tracking, and the password screen still opens.
        when (askPasswordData) {
            is VkExtendPartialTokenData -> RegistrationFunnel.trackScreenOnUi(
                screen = SchemeStatSak.EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD,
                trackingFields = null
            )
            is VkExtendSilentTokenData -> RegistrationFunnel.runIfScreenActive(RegistrationFunnel.PartialSilentExpandPasswordScreen)
            is VkAskPasswordEmailLoginData -> RegistrationFunnel.runIfScreenActive(
                RegistrationFunnel.RegistrationEmailPasswordFields(
                    trackingFields
                )
            )
            is VkAskPasswordSATLoginData -> RegistrationFunnel.trackScreenOnUi(
                screen = SchemeStatSak.EventScreen.LK_PASSWORD,
                trackingFields = trackingFields
            )
            is VkcMigrationPasswordForLoginData -> RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.VKC_ACCOUNT_LINK_PASSWORD)
        }
        val bottomSheetFragment: VkAuthBottomSheetFragment
        val args: Bundle
        // Migration-password data gets its own bottom sheet, and every other subtype uses the
        // generic ask-password sheet. Both receive the data under the same
        // "extra_extend_token_password_data" key.
        if (askPasswordData is VkcMigrationPasswordForLoginData) {
            bottomSheetFragment = VkcMigrationPasswordBottomSheetFragment()
            args = Bundle(1).apply {
                putParcelable("extra_extend_token_password_data", askPasswordData)
            }
        } else {
            bottomSheetFragment = VkAskPasswordBottomSheetFragment()
            args = Bundle(1).apply {
                putParcelable("extra_extend_token_password_data", askPasswordData)
            }
        }
        open(
            DefaultAuthRouter.OpenInfo(
                bottomSheetFragment,
                "ASK_PASSWORD",
                args,
                false,
                false
            )
        )
    }

    override fun openAvatarPicker(enterProfileFragment: EnterProfileFragment, deleteBtn: Boolean) {
        // The activity is started from the fragment itself, so the result comes back to
        // enterProfileFragment's onActivityResult with request code 13, not to the host activity.
        val intent = Intent(enterProfileFragment.requireContext(), AuthAvatarPickerActivity::class.java)
        intent.putExtra("enable_delete_button", deleteBtn)
        enterProfileFragment.startActivityForResult(intent, 13)
    }

    override fun openEnterPhoneInternal(
        phone: String?,
        country: Country?,
        login: String?,
        metaInfo: VkAuthMetaInfo?
    ) {
        // The activity finishes only when closeOnEnterPhone is set and no external OAuth service
        // is given. A null metaInfo counts as none: with closeOnEnterPhone true and metaInfo null,
        // the activity finishes.
        if (closeOnEnterPhone && metaInfo?.externalOauthService == null) {
            activity.finish()
        } else {
            super.openEnterPhoneInternal(phone, country, login, metaInfo)
        }
    }

    /**
     * When the profile asks for a password and the external auth method is not 1, login moves to
     * the VK OAuth web flow started with the sid, instead of the base class's existing-profile
     * screen.
     */
    override fun openExistingProfileInternal(screenData: VkExistingProfileScreenData) {
        // 1 means the external service auth runs internally, without the OAuth web flow
        if (screenData.askPassword && VkClientAuthLib.getExternalServiceAuthMethod() != 1) {
            AuthLibBridge.oAuthManager.handleOAuthLogin(
                oAuthService = VkOAuthService.VK,
                activity = activity,
                startArgument = Bundle(1).apply {
                    putParcelable("vk_start_arg", VkExternalAuthStartArgument.OpenWeb(screenData.sid))
                }
            )
            // The callback is registered after the OAuth flow is launched. It is removed first
            // thing on the OAuth connect result, so it reacts only once.
            AuthLib.addAuthCallback(object : AuthCallback {
                override fun onOAuthConnectResult(result: VkOAuthConnectionResult) {
                    AuthLib.removeAuthCallback(this)
                    // With no fragment in the container there is nothing to remove. Otherwise the
                    // last screen is popped synchronously, or the activity finishes when the back
                    // stack is empty and nothing can be popped.
                    val fragment = fragmentManager.findFragmentById(containerId) ?: return
                    if (DefaultAuthRouter.needToRemoveLastFragment(fragmentManager, fragment)) {
                        if (fragmentManager.backStackEntryCount > 0) {
                            fragmentManager.popBackStackImmediate()
                        } else {
                            activity.finish()
                        }
                    }
                }
                // Every other callback event is deliberately ignored, since this listener only
                // cleans up after the OAuth connect result.
                override fun onValidatePhoneError() {}
                override fun onRestoreBannedUserError() {}
                override fun onRestoreDeactivatedUserError() {}
                override fun onPhoneValidationError(validationErrorReason: VkPhoneValidationErrorReason) {}
                override fun onAuth(authResult: AuthResult) {}
                @MainThread
                override fun onAccessApproved(token: String) {}
                @MainThread
                override fun onAccessFlowCancel() {}
                @MainThread
                override fun onCancel() {}
                override fun onEmailSignUpError() {}
                override fun onAdditionalSignUpError() {}
                override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {}
                override fun onSignUp(sid: Long, signUpData: SignUpData) {}
                override fun onAdditionalOAuthAuth(result: AdditionalOauthAuthResult) {}
            })
        } else {
            super.openExistingProfileInternal(screenData)
        }
    }

    /**
     * Returns true after launching the VK OAuth web flow with the sid. This happens only when
     * shouldUseOAuth is set and the external auth method is not 1. Otherwise it returns false and
     * does nothing else.
     */
    override fun openOnPhoneConfirmation(sid: String, shouldUseOAuth: Boolean): Boolean {
        if (shouldUseOAuth && VkClientAuthLib.getExternalServiceAuthMethod() != 1) {
            AuthLibBridge.oAuthManager.handleOAuthLogin(
                oAuthService = VkOAuthService.VK,
                activity = activity,
                startArgument = Bundle(1).apply {
                    putParcelable("vk_start_arg", VkExternalAuthStartArgument.OpenWeb(sid))
                }
            )
            // Same one-shot cleanup as in openExistingProfileInternal: remove itself, then pop the
            // container's last screen or finish the activity if the back stack is empty.
            AuthLib.addAuthCallback(object : AuthCallback {
                override fun onOAuthConnectResult(result: VkOAuthConnectionResult) {
                    AuthLib.removeAuthCallback(this)
                    val fragment = fragmentManager.findFragmentById(containerId) ?: return
                    if (DefaultAuthRouter.needToRemoveLastFragment(fragmentManager, fragment)) {
                        if (fragmentManager.backStackEntryCount > 0) {
                            fragmentManager.popBackStackImmediate()
                        } else {
                            activity.finish()
                        }
                    }
                }
                override fun onValidatePhoneError() {}
                override fun onRestoreBannedUserError() {}
                override fun onRestoreDeactivatedUserError() {}
                override fun onPhoneValidationError(validationErrorReason: VkPhoneValidationErrorReason) {}
                override fun onAuth(authResult: AuthResult) {}
                @MainThread
                override fun onAccessApproved(token: String) {}
                @MainThread
                override fun onAccessFlowCancel() {}
                @MainThread
                override fun onCancel() {}
                override fun onEmailSignUpError() {}
                override fun onAdditionalSignUpError() {}
                override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {}
                override fun onSignUp(sid: Long, signUpData: SignUpData) {}
                override fun onAdditionalOAuthAuth(result: AdditionalOauthAuthResult) {}
            })
            return true
        }
        return false
    }
}
