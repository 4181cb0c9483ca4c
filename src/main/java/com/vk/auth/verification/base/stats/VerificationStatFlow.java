/*
 * Verification flows, each carrying a string value. toRegistrationField puts that value into a
 * stat-scheme registration field named for the verification flow and leaves empty strings in the
 * other two slots.
 */
package com.vk.auth.verification.base.stats;

import com.vk.stat.sak.scheme.SchemeStatSak;

public enum VerificationStatFlow {
    AUTH("auth"),
    SIGN_UP("sign_up"),
    VALIDATION("validation");

    public final String value;

    VerificationStatFlow(String str) {
        this.value = str;
    }

    public final SchemeStatSak.RegistrationFieldItem toRegistrationField() {
        return new SchemeStatSak.RegistrationFieldItem(SchemeStatSak.RegistrationFieldItem.Name.VERIFICATION_FLOW, "", "", this.value);
    }
}
