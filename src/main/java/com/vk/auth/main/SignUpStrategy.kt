/*
 * Drives the sign-up flow by walking the ordered screen list from the strategy info and opening
 * the first screen whose data is still missing, then sending the sign-up request. SignUpDataHolder
 * is the shared mutable state: callbacks write phone, sid and field lists into it and mark
 * collected fields in extraSerializables, so each decision sees only signUpFields minus
 * extraSerializables. Screen callbacks update the holder and call openNextScreen, which moves
 * forward through dataScreens via tryOpenScreen until one opens, or falls through to
 * openScreenBySignUpField. That either routes to the profile or password screen or calls
 * performSignUp, which chains the request, authentication and avatar upload and hands the
 * observable to the delegate.
 */
package com.vk.auth.main

import android.content.Context
import com.google.android.gms.measurement.internal.zzae
import com.vk.auth.AuthHelper
import com.vk.auth.entername.RequiredNameType
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.PhoneConfirmedStrategy.PhoneConfirmedNextStep
import com.vk.auth.main.SignUpRouter.DataScreen
import com.vk.auth.screendata.EnterProfileScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.internal.requests.auth.AuthSignUp
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.VkGender
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.NoWhenBranchMatchedException
import superapp.SuperappBridgeRegistry

internal open class SignUpStrategy(
    val context: Context,
    val signUpDataHolder: SignUpDataHolder,
    val signUpRouter: SignUpRouter,
    val strategyInfo: VkSignUpStrategyInfo
) {
    /**
     * Fixed at construction; indexOf on it decides which screens follow a given one and gives -1
     * for screens absent from the order.
     */
    val dataScreens: List<DataScreen> = strategyInfo.screensOrder

    /**
     * Marks PASSWORD as collected so later field lookups skip it, then continues with the screen
     * after PASSWORD.
     */
    internal fun onPasswordEnteredInternal(password: String, authDelegate: VkAuthActionsDelegate) {
        with(signUpDataHolder) {
            this.password = password
            extraSerializables.add(SignUpField.PASSWORD)
        }

        openNextScreen(DataScreen.PASSWORD, authDelegate)
    }

    /**
     * Acts on the first field still outstanding: null means nothing remains, so the request is
     * sent; a NAME field opens the profile screen, a PASSWORD field the password screen, and any
     * other leftover field has no screen here, so sign-up is sent with what the holder has.
     */
    fun openScreenBySignUpField(field: SignUpField?, authDelegate: VkAuthActionsDelegate) = with(signUpDataHolder) {
        when {
            field == null -> {
                performSignUp(signUpDataHolder, authDelegate)
            }
            DataScreen.NAME.availableFields.contains(field) -> {
                openEnterProfile()
            }
            DataScreen.PASSWORD.availableFields.contains(field) -> {
                signUpRouter.openEnterPassword(isNameComplete)
            }
            else -> { // если осталось что-то кроме имени и пароля
                performSignUp(signUpDataHolder, authDelegate)
            }
        }
    }

    fun onNeedNewNumber() {
        // Clears collected marks for PHONE and every later screen so they ask again; if PHONE is
        // not in the order, -1 becomes 0 and all screens are cleared.
        for (index in dataScreens.indexOf(DataScreen.PHONE).coerceAtLeast(0) until dataScreens.size) {
            val dataScreen = dataScreens[index]
            signUpDataHolder.extraSerializables.removeAll(dataScreen.availableFields)
        }

        signUpDataHolder.isNameComplete = false

        // The earlier confirmation sid reaches the phone screen only when skipping is allowed,
        // otherwise null.
        val passwordConfirmation = signUpDataHolder.passwordConfirmation.takeIf { signUpDataHolder.isSkipAllowed }
        signUpRouter.openEnterPhone(passwordConfirmation)
    }

    internal fun onPhoneConfirmedInternal(
        verificationScreenData: VerificationScreenData,
        vkAuthConfirmResponse: VkAuthConfirmResponse,
        authDelegate: VkAuthActionsDelegate
    ) {
        // Same -1 to 0 rule as onNeedNewNumber: fields of PHONE and every later screen are
        // un-collected before the response is applied.
        val phoneScreenIndex = dataScreens.indexOf(DataScreen.PHONE).coerceAtLeast(0)
        val phoneScreenFields = dataScreens.subList(phoneScreenIndex, dataScreens.size).flatMap { it.availableFields }

        signUpDataHolder.extraSerializables.removeAll(phoneScreenFields)
        signUpDataHolder.isNameComplete = false

        val phoneVerificationScreenData = verificationScreenData as? VerificationScreenData.Phone
        // Only phone verification supplies a login here; other verification kinds leave phone
        // null.
        signUpDataHolder.phone = phoneVerificationScreenData?.login
        signUpDataHolder.passwordConfirmation = vkAuthConfirmResponse.sid
        signUpDataHolder.signUpFields = vkAuthConfirmResponse.signUpFields
        signUpDataHolder.sid = vkAuthConfirmResponse.restrictedSubject
        // Later read as isImageChanged, both to take the next-step path below and, in
        // performSignUp, to choose direct auth.
        signUpDataHolder.avatarChanged = verificationScreenData.isCodeRequired
        signUpDataHolder.signUpParams = vkAuthConfirmResponse.signUpParams

        vkAuthConfirmResponse.signUpIncompleteFieldsModel?.let { incompleteFieldsModel ->
            signUpDataHolder.incompleteFields = incompleteFieldsModel
            // True when the model carries any prefilled value, e.g. a non-null firstName or a
            // gender other than UNDEFINED; left unchanged when the response has no such model.
            signUpDataHolder.isPhoneConfirmed = incompleteFieldsModel.run {
                firstName != null || lastName != null || birthday != null || email != null || gender != VkGender.UNDEFINED
            }
        }

        val passwordType = vkAuthConfirmResponse.passwordScreenLogic
        val profile = vkAuthConfirmResponse.profile
        // False only when a profile exists and passwordScreenLogic is 3; e.g. a profile with logic
        // 1 gives true.
        val authByPassword = profile == null || passwordType != 3

        // When the router handles the confirmation itself and returns true, nothing else runs.
        if (!signUpRouter.openOnPhoneConfirmation(vkAuthConfirmResponse.sid, authByPassword)) {
            val isImageChanged = signUpDataHolder.avatarChanged

            val nextStep = vkAuthConfirmResponse.nextStep

            // Needs both avatarChanged and a nextStep; this branch always returns, so the profile
            // handling below runs only without it.
            if (isImageChanged && nextStep != null) {
                val info = PhoneConfirmedInfo(verificationScreenData, vkAuthConfirmResponse, authDelegate, nextStep)
                val strategy = PhoneConfirmedStrategy(context, signUpDataHolder, signUpRouter, strategyInfo)
                // next steps in the declaration order of their enum
                val phoneConfirmedStep = when (info.nextStep.ordinal) {
                    0 -> PhoneConfirmedNextStep.Auth(info, strategy)
                    1 -> PhoneConfirmedNextStep.Registration(info, strategy)
                    2 -> PhoneConfirmedNextStep.ShowWithPassword(info, strategy)
                    3 -> PhoneConfirmedNextStep.ShowWithOutPassword(info, strategy)
                    4 -> PhoneConfirmedNextStep.Password(info, strategy)
                    else -> throw NoWhenBranchMatchedException()
                }

                // When the step rejects its info, the flow falls back to the screen after PHONE as
                // if no step were given.
                if (phoneConfirmedStep.checkInfoCorrect()) {
                    phoneConfirmedStep.doNextStep()
                } else {
                    phoneConfirmedStep.strategy.openNextScreen(DataScreen.PHONE, phoneConfirmedStep.actionsDelegate)
                }

                return
            }

            if (profile != null) {
                // True only when both canSkipPassword and isPasswordRequired hold.
                val isPasswordNeeded = vkAuthConfirmResponse.canSkipPassword && verificationScreenData.isPasswordRequired

                // Direct auth runs when that holds or logic is 3; otherwise the existing-profile
                // screen opens, with its flag true only for logic 1.
                if (isPasswordNeeded || passwordType == 3) {
                    val vkAuthState = VkAuthState.forDirectAuth(
                        vkAuthConfirmResponse.sid,
                        verificationScreenData.login,
                        isPasswordNeeded,
                        false
                    )

                    authDelegate.runAuth(AuthHelper.auth(context, vkAuthState, signUpDataHolder.authMetaInfo))
                    return
                }

                val profileInfo = VkExistingProfileScreenData(
                    verificationScreenData.login,
                    profile,
                    passwordType == 1,
                    vkAuthConfirmResponse.sid,
                    vkAuthConfirmResponse.canSkipPassword
                )

                signUpRouter.openExistingProfile(profileInfo)
            } else {
                // Without a profile, continues to the screen after PHONE.
                openNextScreen(DataScreen.PHONE, authDelegate)
            }
        }
    }

    /**
     * FIRST_LAST_NAME wins over NAME when both are requested; neither gives WITHOUT_NAME.
     */
    fun openEnterProfile() = with(signUpDataHolder) {
        val nameType = when {
            signUpFields.contains(SignUpField.FIRST_LAST_NAME) -> RequiredNameType.FIRST_AND_LAST_NAME
            signUpFields.contains(SignUpField.NAME) -> RequiredNameType.FULL_NAME
            else -> RequiredNameType.WITHOUT_NAME
        }

        signUpRouter.openEnterProfile(
            EnterProfileScreenData(
                nameType,
                signUpFields.contains(SignUpField.GENDER),
                signUpFields.contains(SignUpField.BIRTHDAY),
                isNameComplete,
                isPhoneConfirmed
            )
        )
    }

    /**
     * Returns at the first screen that opens; false means none applied and the caller picks a
     * fallback.
     */
    fun openFirstSignUpScreen(): Boolean {
        dataScreens.forEach { dataScreen ->
            if (tryOpenScreen(dataScreen)) {
                return true
            }
        }

        return false
    }

    /**
     * Sets isNameComplete true, which makes PHONE skip and marks the request as an additional
     * sign-up in performSignUp; if no screen opens, the first uncollected field decides.
     */
    fun onNeedSignUpOnAuth(signUpData: VkAdditionalSignUpData, authActionsDelegate: VkAuthActionsDelegate) {
        with(signUpDataHolder) {
            signUpFields = signUpData.signUpFields
            passwordConfirmation = signUpData.sid
            isNameComplete = true
            incompleteFields = signUpData.signUpIncompleteFieldsModel
            isMarketingAccepted = signUpData.isForceSignUp
            agreementInfo = signUpData.signUpAgreementInfo
        }

        if (!openFirstSignUpScreen()) {
            openScreenBySignUpField(signUpDataHolder.signUpFields.minus(signUpDataHolder.extraSerializables).getOrNull(0), authActionsDelegate)
        }
    }

    fun performSignUp(holder: SignUpDataHolder, delegate: VkAuthActionsDelegate) = with(holder) {
        // Throws when passwordConfirmation is null, so a confirmation sid must be stored first, by
        // phone confirmation or onNeedSignUpOnAuth.
        val subjectId = passwordConfirmation!!
        val currentPhone = phone
        val currentPassword = password
        val avatar = avatarUri
        val birthdayString = birthday?.toString()
        val isAdditionalSignUp = isNameComplete
        val isMarketing = isMarketingAccepted
        val isAgreementShowed = isPasswordRequired

        // Additional sign-up whose agreementInfo says the account does not exist gets
        // ADDITIONAL_REGISTRATION, a regular sign-up gets REGISTRATION, and an additional sign-up
        // with an existing account or null agreementInfo keeps the current source.
        val authMetaInfo = when {
            isAdditionalSignUp && agreementInfo?.isAccountExisting == false ->
                holder.authMetaInfo.copy(authSource = SilentAuthSource.ADDITIONAL_REGISTRATION)
            !isAdditionalSignUp ->
                holder.authMetaInfo.copy(authSource = SilentAuthSource.REGISTRATION)
            else -> holder.authMetaInfo
        }

        // Written back so later steps see the chosen source.
        holder.authMetaInfo = authMetaInfo

        val isImageChanged = avatarChanged

        AuthLibBridge.getAuthStatSender()
        val signUpModel = AuthLibBridge.getSignUpModel()
        SuperappBridgeRegistry.getSuperappApi()

        // Phone is sent only for a regular sign-up; an additional sign-up passes null.
        val signUpPhone = if (currentPhone != null && !isAdditionalSignUp) currentPhone else null

        val signUp = AuthSignUp(
            middleName,
            nickname,
            email,
            gender,
            birthdayString,
            signUpPhone,
            subjectId,
            currentPassword,
            isAdditionalSignUp && !isMarketing,
            signUpModel.getSignUpProfileType(),
            firstName,
            isImageChanged
        )

        // Sends the request, then authenticates with a state built from its result, uploads the
        // avatar on the io scheduler and delivers results on the main thread.
        val requestObservable = zzae.`toUiObservable$default`(signUp, SuperappApiCore.getApiManager())
            .doOnNext { }
            .doOnError { }
            .flatMap { result ->
                val hash = result.hash
                // Falls back to lastName without a phone; if both are null, login!! throws in the
                // two non-hash branches.
                val login = currentPhone ?: lastName

                // An additional sign-up that returns a hash extends the sid; a changed avatar with
                // no password uses direct auth with the sid; anything else uses username and
                // password, empty if none. E.g. an additional sign-up with no hash falls to
                // username and password.
                val vkAuthState = when {
                    isAdditionalSignUp && hash != null -> {
                        VkAuthState().apply {
                            authParams["grant_type"] = "extend_sid"
                            authParams["sid"] = subjectId
                            authParams["hash"] = hash

                            if (isAgreementShowed) {
                                authParams["additional_sign_up_agreement_showed"] = "1"
                            }
                        }
                    }
                    isImageChanged && currentPassword == null -> VkAuthState.forDirectAuth(
                        subjectId,
                        login!!,
                        true,
                        false
                    )
                    else -> VkAuthState.byUsernamePassword(
                        login!!,
                        currentPassword.orEmpty(),
                        subjectId,
                        true
                    )
                }

                AuthHelper.auth(context, vkAuthState, authMetaInfo)
            }
            .observeOn(Schedulers.io())
            .doOnNext {
                // Uploads only when an avatar was set at call time, once per emitted auth result,
                // off the main thread.
                if (avatar != null) {
                    signUpModel.uploadAvatar(it, avatar)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Reports the holder's phone, not signUpPhone, so additional sign-ups still pass it.
        delegate.runSignUp(
            subjectId,
            SignUpData(phone, gender, birthday, avatarUri),
            requestObservable
        )
    }

    /**
     * Resets collected data for a new sign-up but keeps avatarChanged; if no screen opens, phone
     * entry is shown.
     */
    fun startRegistration() {
        with(signUpDataHolder) {
            country = null
            phone = null
            firstName = null
            lastName = null
            avatarUri = null
            middleName = null
            nickname = null
            gender = VkGender.UNDEFINED
            birthday = null
            password = null
            passwordConfirmation = null
            // toMutableList makes a new list, so removing PASSWORD leaves ALL_FIELDS unchanged.
            signUpFields = if (avatarChanged) SignUpField.ALL_FIELDS.toMutableList().apply { remove(SignUpField.PASSWORD) } else SignUpField.ALL_FIELDS
            extraSerializables.clear()
            isNameComplete = false
            incompleteFields = null
            sid = null
            intermediateData = null
            signUpParams = null
        }

        if (!openFirstSignUpScreen()) {
            signUpRouter.openEnterPhone()
        }
    }

    /**
     * Opens the screen after from; if it declines, repeats from that screen. Past the last screen,
     * or when from is absent, the first uncollected field decides. E.g. order PHONE, NAME,
     * PASSWORD from PHONE with no name fields left: NAME declines, PASSWORD is tried.
     */
    fun openNextScreen(from: DataScreen, authDelegate: VkAuthActionsDelegate) {
        val screens = dataScreens
        val index = screens.indexOf(from)

        if (index == -1 || index == screens.lastIndex) {
            openScreenBySignUpField(signUpDataHolder.signUpFields.minus(signUpDataHolder.extraSerializables).getOrNull(0), authDelegate)
            return
        }

        val dataScreen = screens[index + 1]

        if (!tryOpenScreen(dataScreen)) {
            openNextScreen(dataScreen, authDelegate)
        }
    }

    /**
     * True only when a screen was opened; false lets callers move on.
     */
    fun tryOpenScreen(dataScreen: DataScreen): Boolean {
        val availableSignUpFields = signUpDataHolder.signUpFields.minus(signUpDataHolder.extraSerializables)

        return when (dataScreen) {
            DataScreen.AGREEMENT -> {
                val agreementInfo = signUpDataHolder.agreementInfo

                if (agreementInfo?.isRequired == true) {
                    signUpRouter.openSignUpAgreement(agreementInfo)

                    return true
                }

                false
            }
            DataScreen.PHONE -> {
                // Opens only in a regular sign-up that has no phone stored yet.
                if (!signUpDataHolder.isNameComplete && signUpDataHolder.phone == null) {
                    signUpRouter.openEnterPhone()
                    true
                } else {
                    false
                }
            }
            DataScreen.NAME -> {
                if (availableSignUpFields.any { DataScreen.NAME.availableFields.contains(it) }) {
                    openEnterProfile()

                    true
                } else {
                    false
                }
            }
            DataScreen.PASSWORD -> {
                if (availableSignUpFields.any { DataScreen.PASSWORD.availableFields.contains(it) }) {
                    signUpRouter.openEnterPassword(signUpDataHolder.isNameComplete)

                    true
                } else {
                    false
                }
            }
        }
    }
}
