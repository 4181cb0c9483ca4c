/*
 * Receives clicks from a verification method selector: either a chosen method type or the restore
 * option.
 */
package com.vk.auth.verification.method_selection.api;

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes;

public interface MethodSelectorCallback {
    void onRestoreClick();

    void onTypeClick(VerificationMethodTypes verificationMethodTypes);
}
