/*
 * Navigation targets for extra checks during auth: sign-up additions, the ban page, phone change,
 * email entry, passport, phone validation and its offer dialog.
 */
package com.vk.auth.validation;

import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.auth.signup.VkAdditionalSignUpData;
import com.vk.auth.validation.internal.PhoneValidationContract.ValidationDialogMetaInfo;

public interface VkExtraValidationRouter {
    void openAdditionSignUp(VkAdditionalSignUpData vkAdditionalSignUpData);

    void openBannedUserPage(VkBanRouterInfo vkBanRouterInfo);

    void openChangePhone(VkChangePhoneRouterInfo vkChangePhoneRouterInfo);

    void openEnterEmail(VkEmailRequiredData vkEmailRequiredData);

    void openPassport(VkPassportRouterInfo vkPassportRouterInfo);

    void openPhoneValidation(VkValidateRouterInfo vkValidateRouterInfo, boolean z);

    /**
     * Unlike the other phone validation entry, this one takes dialog meta info rather than router
     * info.
     */
    void openPhoneValidationOffer(ValidationDialogMetaInfo phoneValidationContract$ValidationDialogMetaInfo);
}
