/*
 * Implements the selector callback by forwarding clicks to Kotlin functions supplied at
 * construction. Restore clicks go to a no-argument function. Type clicks go to a one-argument
 * function, which receives the chosen type.
 */
package com.vk.auth.verification.method_selection.api;

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MethodSelectorCallbackImpl implements MethodSelectorCallback {
    public final Function1<VerificationMethodTypes, Unit> onTypeClickAction;
    public final Function0<Unit> onRestoreClickAction;

    /**
     * The constructor takes the restore action first and the type action second, the reverse of
     * the field order.
     */
    public MethodSelectorCallbackImpl(Function0 function0, Function1 function1) {
        this.onTypeClickAction = function1;
        this.onRestoreClickAction = function0;
    }

    @Override
    public final void onRestoreClick() {
        this.onRestoreClickAction.invoke();
    }

    @Override
    public final void onTypeClick(VerificationMethodTypes verificationMethodTypes) {
        this.onTypeClickAction.invoke(verificationMethodTypes);
    }
}
