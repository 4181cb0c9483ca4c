/*
 * Drives the passkey check screen. startSignInViaPasskey requests passkey start data for info.sid
 * and hands it with the activity to PasskeySignInDelegate; on failure it swaps the view to an
 * error state chosen from info.alternative. The alternative button, the restore selector and the
 * verification method selector each leave the screen through authRouter, validatePhoneRouter or
 * the view, and most of them record registration-funnel data first. Each request chain is wrapped
 * by zao.subscribeWithApiErrorHandle, and the returned handle is added to onDetachDisposables. The
 * constructor tags two existing-account screens with the passkey validation flow.
 */
package com.vk.auth.passkey

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.internal.zao
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.init.login.ValidatePhoneRouter
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.stats.VerificationStatFlow
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.passkey.PasskeySignInDelegate
import com.vk.passkey.api.PasskeySignInCallback
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.collectInfo
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem
import superapp.SuperappBridgeRegistry

internal class PasskeyCheckPresenter(
    private val info: PasskeyCheckInfo,
    activity: FragmentActivity,
) : BaseAuthPresenter<PasskeyCheckContract.View>(), PasskeyCheckContract.Presenter {

    /**
     * FragmentActivity is a subclass of Activity, so this cast cannot fail. The stored Activity is
     * what signInViaPasskey receives.
     */
    private val activity = activity as Activity
    /**
     * The delegate is built once per presenter. Because SignInCallback is an inner class, the
     * callback is tied to this presenter instance.
     */
    private val signInDelegate = PasskeySignInDelegate(SignInCallback())

    /**
     * Built from the base presenter's appContext, authModel and signUpRouter. It is used only by
     * the FullAccess branch of onAlternativeClick.
     */
    private val validatePhoneRouter = ValidatePhoneRouter(appContext, authModel, signUpRouter)

    init {
        // Collect info and add to screen
        collectInfo(
            listOf(TrackingElement.Registration.VALIDATION_FACTOR_FLOW to PasskeyNameProvider)
        )?.let { fields ->
            RegistrationFunnelsTracker.setScreenFields(
                screen = EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD,
                fields = fields
            )

            // The same field list goes to both the no-password and the regular existing-account
            // screen. When collectInfo returns null, neither screen is updated.
            RegistrationFunnelsTracker.setScreenFields(
                screen = EventScreen.REGISTRATION_EXISTENT_ACCOUNT,
                fields = fields
            )
        }
    }

    override fun getAuthScreen(): Int = 15

    override fun onAlternativeClick() {
        val login = info.login
        val sid = info.sid
        when (info.alternative) {
            Alternative.FullAccess -> {
                RegistrationFunnel.onAvailableAuthWithoutPassword()
                // Phone validation takes a phone from other verification methods and a warm token
                // from other apps, but not from cache. On success, authMetaInfo is marked BY_PHONE
                // before the router opens. ApiErrorShower shows any API error.
                onDetachDisposables.add(
                    zao.subscribeWithApiErrorHandle(
                        ValidatePhoneHelper.validatePhone(
                            info = ValidatePhoneHelper.ValidationInfo(
                                sid = sid,
                                login = login,
                                withPhoneFromOtherVerificationMethods = true,
                                withWarmAccessTokenFromOtherApps = true,
                                withWarmAccessTokenFromCache = false
                            ),
                            callbacks = ValidatePhoneHelper.ValidationCallback(ValidatePhoneTrackingHandler)
                        ).withProgress(true),
                        context,
                        { result ->
                            signUpData.authMetaInfo = signUpData.authMetaInfo.copy(
                                externalOauthService = SilentAuthSource.BY_PHONE
                            )
                            // needUpdateLoginPhone is true, so the validated phone is flagged to
                            // replace the login phone.
                            validatePhoneRouter.openValidatePhone(login, result, needUpdateLoginPhone = true)
                        },
                        ApiErrorShower,
                        null
                    )
                )
            }
            Alternative.OnlyRestore -> {
                authRouter.openRestore(RestoreReason.PasskeyIsUnavailable(login))
            }
            Alternative.SignInWithoutPassOnly -> {
                // These two branches differ only in the fourth FullscreenPasswordData argument. It
                // is true here and false for SignInWithPassOnly.
                authRouter.openFullscreenPassword(FullscreenPasswordData(login, sid, true, true), true)
            }
            Alternative.SignInWithPassOnly -> {
                authRouter.openFullscreenPassword(FullscreenPasswordData(login, sid, true, false), true)
            }
            Alternative.SendSmsOnly -> {
                RegistrationFunnel.onVerificationSendAnotherWayTap()
                // If no view is attached, the tap is logged but nothing is shown.
                view?.showMethodSelectorView()
            }
        }
    }

    /**
     * The funnel fields are set before navigation, so they are attached to CONFIRM_AUTH_FAILED by
     * the time the restore screen opens.
     */
    override fun onRestoreMethodSelectorClicked() {
        // SAK track
        RegistrationFunnelsTracker.setScreenFields(
            screen = EventScreen.CONFIRM_AUTH_FAILED,
            fields = buildList {
                // SOURCE carries its marker in other and leaves value and field empty.
                add(
                    RegistrationFieldItem(
                        name = RegistrationFieldItem.Name.SOURCE,
                        value = "",
                        field = "",
                        other = "primary_factor_choice"
                    )
                )

                // The current VERIFICATION_FLOW field is appended only when present, so the list
                // holds one or two items.
                RegistrationFunnel.getCurrentScreenField(
                    RegistrationFieldItem.Name.VERIFICATION_FLOW
                )?.let(::add)
            }
        )

        // Open screen
        authRouter.openRestore(RestoreReason.PrimaryFactorChoice(info.login))
    }

    /**
     * A retry reruns the whole flow, including a fresh passkeyBegin request.
     */
    override fun onRetryAuth() {
        RegistrationFunnelsTracker.event(TypeRegistrationItem.EventType.START_PASSKEY_AGAIN_TAP)
        startSignInViaPasskey()
    }

    override fun onVerificationTypeClick(type: VerificationMethodTypes) {
        // Methods are told apart by their position in VerificationMethodTypes
        when (type.ordinal) {
            // For example, ordinal 0 opens the OTP selector check for that type. login is passed
            // both raw and formatted with the RUSSIAN_SPECIFIC mode.
            0, 1, 2, 5, 6, 7 -> {
                val login = info.login
                authRouter.openOTPMethodSelectorCheck(
                    data = VerificationScreenData.Phone(
                        login,
                        VkPhoneFormatUtils.formatPhone(
                            appContext = appContext,
                            phoneRaw = login,
                            mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                        ),
                        info.sid,
                        true,
                        null,
                        false,
                        true
                    ),
                    type = type
                )
            }

            // Ordinal 4 opens the password check with info.isLoginPhone, then sets the fullscreen
            // password funnel fields with the AUTH flow. Ordinal 3 and any ordinal above 7 fall to
            // else and do nothing.
            4 -> {
                authRouter.openPasswordMethodSelectorCheck(
                    FullscreenPasswordData(info.login, info.sid, info.isLoginPhone, true)
                )
                RegistrationFunnel.MethodSelector.setFullscreenPasswordScreenFields(
                    VerificationStatFlow.AUTH.toRegistrationField()
                )
            }

            else -> {}
        }
    }

    override fun startSignInViaPasskey() {
        // The VERIFICATION_PASSKEY screen is tracked and the view is set to StartFlow before the
        // network request starts.
        RegistrationFunnel.trackScreenOnUi(EventScreen.VERIFICATION_PASSKEY)
        view?.updateContent(PasskeyCheckContentState.StartFlow)
        onDetachDisposables.add(
            zao.subscribeWithApiErrorHandle(
                SuperappBridgeRegistry.getSuperappApi().user.passkeyBegin(
                    sid = info.sid
                ).withProgress(true),
                context,
                {
                    // On success, the native screen opening is recorded and StartFlow is set
                    // again. Then passkeyData from the response is handed to the delegate.
                    RegistrationFunnel.passkeyNativeScreenOpened()
                    view?.updateContent(PasskeyCheckContentState.StartFlow)
                    signInDelegate.signInViaPasskey(activity, it.passkeyData)
                },
                {
                    RegistrationFunnel.trackScreenOnUi(EventScreen.CONFIRM_AUTH_FAILED)
                    // Only OnlyRestore maps to OnlyPasskeyAuthAvailable; the other four
                    // alternatives map to AlternativeAuthAvailable. This when is an expression
                    // with no else, so a new Alternative value will not compile until it gets a
                    // branch here.
                    val errorState = when (info.alternative) {
                        Alternative.FullAccess -> PasskeyCheckContentState.Error.AlternativeAuthAvailable
                        Alternative.OnlyRestore -> PasskeyCheckContentState.Error.OnlyPasskeyAuthAvailable
                        Alternative.SignInWithPassOnly,
                        Alternative.SignInWithoutPassOnly,
                        Alternative.SendSmsOnly -> PasskeyCheckContentState.Error.AlternativeAuthAvailable
                    }

                    view?.updateContent(errorState)
                    // The error is shown only after the view has switched to the error state.
                    it.show()
                },
                null
            )
        )
    }

    private inner class SignInCallback : PasskeySignInCallback {}
}
