/*
 * OTP-check presenter bound to the OTP-check view; it adds no methods.
 */
package com.vk.auth.verification.otp;

import com.vk.auth.verification.base.CheckContract;

public interface OTPCheckContract$OTPCheckPresenter extends CheckContract.CheckPresenter<OTPCheckContract$OTPCheckView> {
}
