/*
 * Declares the contract between a phone-validation view, which handles common API errors, and its
 * presenter. A caller starts the flow with startPhoneValidation and passes check results to
 * handlePhoneCheckResult. Dialog actions return ValidationDialogMetaInfo, except the
 * unlink-warning close.
 */
package com.vk.auth.validation.internal

import android.os.Parcelable
import com.vk.auth.base.CommonApiErrorView
import com.vk.auth.main.VkFastLoginFeatures
import com.vk.auth.validation.VkValidatePhoneInfo
import kotlinx.parcelize.Parcelize

internal interface PhoneValidationContract {

    interface View : CommonApiErrorView

    interface Presenter {

        fun startPhoneValidation(sid: Long?, isAuth: Boolean, isPasswordless: Boolean)

        fun handlePhoneCheckResult(phoneInfo: VkValidatePhoneInfo, continueUsingApp: Boolean)

        fun onConfirmClick(metaInfo: ValidationDialogMetaInfo)

        fun onCancel(metaInfo: ValidationDialogMetaInfo)

        fun onDeclineClick(metaInfo: ValidationDialogMetaInfo)

        fun onUnlinkClick(metaInfo: ValidationDialogMetaInfo)

        fun onCloseUnlinkWarningClick()

        fun onChangePhoneClick(metaInfo: ValidationDialogMetaInfo)
    }

    /**
     * Parcelable, so it can travel in a Bundle between dialogs. Here sid is a String, while
     * startPhoneValidation takes a nullable Long. accessTokenForLk may be null.
     */
    @Parcelize
    data class ValidationDialogMetaInfo(
        val sid: String,
        val phoneMask: String,
        val isAuth: Boolean,
        val skipBehaviour: VkFastLoginFeatures.Auth.CodeValidationSkipBehaviour,
        val accessTokenForLk: String?
    ) : Parcelable
}
