/*
 * Wraps a delegate supplied by the caller as a CommonApiErrorHandler; the getter returns exactly
 * the delegate passed in, with no null check.
 */
package com.vk.auth.commonerror.handler;

import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate;

public final class CommonApiErrorHandlerFactory$fromDelegate$1 extends CommonApiErrorHandler {
    public final CommonApiErrorViewDelegate delegate;

    public CommonApiErrorHandlerFactory$fromDelegate$1(CommonApiErrorViewDelegate commonApiErrorViewDelegate) {
        this.delegate = commonApiErrorViewDelegate;
    }

    @Override // com.vk.auth.commonerror.handler.CommonApiErrorHandler
    public final CommonApiErrorViewDelegate getCommonApiErrorViewDelegate() {
        return this.delegate;
    }
}
