/*
 * OTP presenter for the method-selector flow, bound to the base selector view and adding no
 * methods of its own.
 */
package com.vk.auth.verification.otp.method_selector;

import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract$CheckPresenter;

public interface OTPCheckMethodSelectorContract$OTPCheckPresenter extends CheckMethodSelectorContract$CheckPresenter<com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract$CheckView> {
}
