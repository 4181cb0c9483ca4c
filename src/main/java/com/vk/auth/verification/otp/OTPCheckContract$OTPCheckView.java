/*
 * OTP-check view that adds nothing to the shared check view.
 */
package com.vk.auth.verification.otp;

import com.vk.auth.verification.base.CheckContract;

public interface OTPCheckContract$OTPCheckView extends CheckContract.CheckView {
}
