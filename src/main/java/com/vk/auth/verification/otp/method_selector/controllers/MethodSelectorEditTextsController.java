/*
 * Holds the state shared by a code-entry controller: a mutable code state, the code view delegate
 * it was given, and a zzbt instance of its own created for each controller.
 */
package com.vk.auth.verification.otp.method_selector.controllers;

import com.google.android.gms.internal.auth.zzbt;
import com.vk.auth.verification.base.delegates.CodeViewDelegate;
import com.vk.auth.verification.base.states.BaseCodeState;

public final class MethodSelectorEditTextsController {
    /**
     * Null after construction until a caller assigns it.
     */
    public BaseCodeState state;
    public final CodeViewDelegate codeViewDelegate;
    public final zzbt authInternal;

    public MethodSelectorEditTextsController(CodeViewDelegate codeViewDelegate) {
        this.codeViewDelegate = codeViewDelegate;
        this.authInternal = new zzbt();
    }
}
