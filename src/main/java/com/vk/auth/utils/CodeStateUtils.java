/*
 * Builds the next code-entry wait state from a server answer and stamps it with the current time,
 * so later code can measure the resend timeout from it. There are two overloads, one for the
 * phone-validation result and one for the auth answer. Each picks a CodeState subtype by
 * validation type and returns the caller's state unchanged when the type matches no case.
 */
package com.vk.auth.utils;

import com.vk.auth.verification.base.states.CodeState;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;
import com.vk.superapp.core.api.models.AuthAnswer;

public final class CodeStateUtils {
    public static CodeState resolveCodeState(VkAuthValidatePhoneResult.ValidationType validationType, CodeState codeState, VkAuthValidatePhoneResult vkAuthValidatePhoneResult) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeToResendMs = vkAuthValidatePhoneResult.timeToResendMs;
        // Switch over the declaration order of ValidationType; unknown or null keeps the given state
        int ordinal = validationType == null ? -1 : validationType.ordinal();
        switch (ordinal) {
            case 0:
                codeState = new CodeState.SmsWait(currentTimeMillis, timeToResendMs, vkAuthValidatePhoneResult.codeLength);
                break;
            case 2:
                codeState = new CodeState.VoiceCallWait(currentTimeMillis, timeToResendMs);
                break;
            case 1:
                codeState = new CodeState.CallResetWait(currentTimeMillis, timeToResendMs, vkAuthValidatePhoneResult.codeLength);
                break;
            case 3:
                // PushWait takes no timeout, so timeToResendMs is dropped for push.
                codeState = new CodeState.PushWait(currentTimeMillis, vkAuthValidatePhoneResult.codeLength);
                break;
            case 4: {
                int codeLength = vkAuthValidatePhoneResult.codeLength;
                String email = vkAuthValidatePhoneResult.email;
                codeState = new CodeState.EmailWait(email, currentTimeMillis, timeToResendMs, codeLength);
                break;
            }
            case 5:
                // Passkey records only whether passkey data is absent, e.g. true when the result's
                // passkeyData is null.
                codeState = new CodeState.Passkey(vkAuthValidatePhoneResult.passkeyData == null);
                break;
            default:
                break;
        }
        return codeState;
    }

    /**
     * Here the timeout comes from authAnswer.timeoutMs and only 1, 2, 3 and 6 are handled; any
     * other value, e.g. 0 or 4, returns codeState as passed.
     */
    public static CodeState resolveCodeState(int i, CodeState codeState, AuthAnswer authAnswer) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeoutMs = authAnswer.timeoutMs;
        // i is the 1-based ordinal of the validation type, 0 means none
        switch (i) {
            case 1:
                codeState = new CodeState.SmsWait(currentTimeMillis, timeoutMs, authAnswer.codeLength);
                break;
            case 6:
                codeState = new CodeState.CallResetWait(currentTimeMillis, timeoutMs, authAnswer.codeLength);
                break;
            case 2:
                // As in the other overload, push ignores the timeout.
                codeState = new CodeState.PushWait(currentTimeMillis, authAnswer.codeLength);
                break;
            case 3:
                codeState = new CodeState.EmailWait(authAnswer.email, currentTimeMillis, timeoutMs, authAnswer.codeLength);
                break;
            default:
                break;
        }
        return codeState;
    }
}
