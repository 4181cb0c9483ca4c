/*
 * Defines, inside the signup strategy used once a phone is confirmed, a closed set of next-step
 * handlers that each read a shared bundle of confirmation data plus the strategy's data holder and
 * router. A handler's checkInfoCorrect reports whether the confirm response carries what is
 * expected, and doNextStep then either opens a router screen or starts authentication through the
 * actions delegate. Call checkInfoCorrect before doNextStep, since two handlers dereference the
 * profile with a non-null assertion.
 */
package com.vk.auth.main

import android.content.Context
import com.vk.auth.AuthHelper
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.states.VkAuthState

/**
 * Стратегия для случая, когда телефон подтверждён
 */
internal class PhoneConfirmedStrategy(
    context: Context,
    signUpDataHolder: SignUpDataHolder,
    signUpRouter: SignUpRouter,
    strategyInfo: VkSignUpStrategyInfo
) : SignUpStrategy(context, signUpDataHolder, signUpRouter, strategyInfo) {

    /**
     * Copies the bundle's fields into protected properties at construction, so each subclass reads
     * them without keeping the bundle; the bundle's next step is not copied.
     */
    protected sealed class PhoneConfirmedNextStep(info: PhoneConfirmedInfo, protected val strategy: PhoneConfirmedStrategy) {
        protected val screenData: VerificationScreenData = info.verificationScreenData
        protected val authResponse: VkAuthConfirmResponse = info.vkAuthConfirmResponse
        protected val actionsDelegate: VkAuthActionsDelegate = info.authDelegate
        protected val dataHolder: SignUpDataHolder = strategy.signUpDataHolder
        protected val router: SignUpRouter = strategy.signUpRouter

        abstract fun checkInfoCorrect(): Boolean
        abstract fun doNextStep()

        /**
         * Для регистрации нужно перейти на экран регистрации по номеру телефона
         */
        class Registration(info: PhoneConfirmedInfo, strategy: PhoneConfirmedStrategy) : PhoneConfirmedNextStep(info, strategy) {
            override fun checkInfoCorrect(): Boolean {
                return true
            }

            override fun doNextStep() {
                // Needs no profile, so checkInfoCorrect always passes; it moves on to the phone
                // data screen through the strategy.
                strategy.openNextScreen(SignUpRouter.DataScreen.PHONE, actionsDelegate)
            }

        }

        /**
         * Необходимо войти в аккаунт
         */
        class Auth(info: PhoneConfirmedInfo, strategy: PhoneConfirmedStrategy) : PhoneConfirmedNextStep(info, strategy) {
            override fun checkInfoCorrect(): Boolean {
                return authResponse.profile != null
            }

            override fun doNextStep() {
                // Builds a direct-auth state from the response's sid and the login from the
                // verification screen, then hands the auth call, built with the holder's meta
                // info, to the delegate to run.
                val vkAuthState =
                    VkAuthState.forDirectAuth(authResponse.sid, screenData.login, savePassword = true, false)
                actionsDelegate.runAuth(AuthHelper.auth(strategy.context, vkAuthState, dataHolder.authMetaInfo))
            }

        }

        /**
         * Opens the existing-profile screen with needAcceptTerms false; doNextStep throws a
         * NullPointerException if the profile is null, which checkInfoCorrect reports beforehand.
         */
        class ShowWithOutPassword(info: PhoneConfirmedInfo, strategy: PhoneConfirmedStrategy) : PhoneConfirmedNextStep(info, strategy) {
            override fun checkInfoCorrect(): Boolean {
                return authResponse.profile != null
            }

            override fun doNextStep() {
                router.openExistingProfile(
                    VkExistingProfileScreenData(
                        screenData.login,
                        authResponse.profile!!,
                        needAcceptTerms = false,
                        sid = authResponse.sid,
                        authResponse.canSkipPassword
                    )
                )
            }

        }

        /**
         * Same as ShowWithOutPassword except that needAcceptTerms is true.
         */
        class ShowWithPassword(info: PhoneConfirmedInfo, strategy: PhoneConfirmedStrategy) : PhoneConfirmedNextStep(info, strategy) {
            override fun checkInfoCorrect(): Boolean {
                return authResponse.profile != null
            }

            override fun doNextStep() {
                router.openExistingProfile(
                    VkExistingProfileScreenData(
                        screenData.login,
                        authResponse.profile!!,
                        needAcceptTerms = true,
                        sid = authResponse.sid,
                        authResponse.canSkipPassword
                    )
                )
            }

        }

        /**
         * Opens the password method selector, passing the verification screen's own sid rather
         * than the response's, a flag that is true only for phone verification, and isRegistration
         * false.
         */
        class Password(info: PhoneConfirmedInfo, strategy: PhoneConfirmedStrategy) : PhoneConfirmedNextStep(info, strategy) {
            override fun checkInfoCorrect(): Boolean {
                return authResponse.profile != null
            }

            override fun doNextStep() {
                router.openPasswordMethodSelectorCheck(
                    FullscreenPasswordData(
                        screenData.login,
                        screenData.sid,
                        screenData is VerificationScreenData.Phone,
                        isRegistration = false
                    )
                )
            }

        }

    }

}
