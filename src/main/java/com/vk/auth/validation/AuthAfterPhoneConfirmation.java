/*
 * Opens the auth flow that follows a confirmed phone, given its router info.
 */
package com.vk.auth.validation;

import com.vk.auth.VkValidatePhoneRouterInfo;

public interface AuthAfterPhoneConfirmation {
    void openAuthAfterPhoneConfirmation(VkValidatePhoneRouterInfo vkValidatePhoneRouterInfo);
}
