/*
 * Bundles what an SMS code handler needs: the stats object, a callback for activity results that
 * carry an Intent and an integer, and the forwarder that receives parsed code strings.
 */
package com.vk.auth.verification.otp.method_selector.sms;

import android.content.Intent;

import com.vk.auth.verification.otp.method_selector.OtpVerificationStat;
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorPresenter$OtpMessageForwarder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OtpSmsMessageHandler {
    public final Function2<Intent, Integer, Unit> onActivityResult;
    public final Function1<String, Unit> onCodeParsed;
    public final OtpVerificationStat stat;

    public OtpSmsMessageHandler(OtpVerificationStat otpVerificationStat, Function2 onActivityResult, BaseCheckMethodSelectorPresenter$OtpMessageForwarder otpMessageForwarder) {
        this.stat = otpVerificationStat;
        this.onActivityResult = onActivityResult;
        // The forwarder is stored as a plain one-argument function, so callers pass it the parsed
        // code without knowing its concrete type.
        this.onCodeParsed = otpMessageForwarder;
    }
}
