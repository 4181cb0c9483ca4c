/*
 * Converts the UI-level verification type into the domain enum VerificationMethodTypes by testing
 * each of eight subtypes in turn.
 */
package com.vk.auth.verification.otp.method_selector.data;

import com.vk.auth.verification.method_selection.api.MethodSelectorItem;

import kotlin.NoWhenBranchMatchedException;

public final class VerificationMethodTypesKt {
    /**
     * The first matching instanceof branch wins, so the order matters only if one subtype extends
     * another.
     */
    public static final VerificationMethodTypes mapToDomain(MethodSelectorItem.VerificationType verificationType) {
        if (verificationType instanceof MethodSelectorItem.VerificationType.AppGeneratorType) {
            return VerificationMethodTypes.CODEGEN;
        }
        if (verificationType instanceof MethodSelectorItem.VerificationType.CallReset) {
            return VerificationMethodTypes.CALLRESET;
        }
        if (verificationType instanceof MethodSelectorItem.VerificationType.EmailType) {
            return VerificationMethodTypes.EMAIL;
        }
        if (verificationType instanceof MethodSelectorItem.VerificationType.PasskeyType) {
            return VerificationMethodTypes.PASSKEY;
        }
        if (verificationType instanceof MethodSelectorItem.VerificationType.PasswordType) {
            return VerificationMethodTypes.PASSWORD;
        }
        if (verificationType instanceof MethodSelectorItem.VerificationType.PushType) {
            return VerificationMethodTypes.PUSH;
        }
        if (verificationType instanceof MethodSelectorItem.VerificationType.ReserveType) {
            return VerificationMethodTypes.RESERVE_CODE;
        }
        if (verificationType instanceof MethodSelectorItem.VerificationType.Sms) {
            return VerificationMethodTypes.SMS;
        }
        // Reached for null, since instanceof is false for null, and for any subtype not listed
        // above; a new subtype without its own branch here makes this throw.
        throw new NoWhenBranchMatchedException();
    }
}
