/*
 * Adapts an Android Context into a CommonApiErrorHandler by building a
 * DefaultCommonApiErrorViewDelegate for that context and returning it from the getter.
 */
package com.vk.auth.commonerror.handler;

import android.content.Context;

import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate;
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate;
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate$$ExternalSyntheticLambda0;

public final class CommonApiErrorHandlerFactory$fromContext$1 extends CommonApiErrorHandler {
    public final DefaultCommonApiErrorViewDelegate delegate;

    public CommonApiErrorHandlerFactory$fromContext$1(Context context) {
        // The delegate is created once at construction, so every later getter call returns the
        // same instance bound to this context.
        this.delegate = new DefaultCommonApiErrorViewDelegate(context, new DefaultCommonApiErrorViewDelegate$$ExternalSyntheticLambda0());
    }

    @Override // com.vk.auth.commonerror.handler.CommonApiErrorHandler
    public final CommonApiErrorViewDelegate getCommonApiErrorViewDelegate() {
        return this.delegate;
    }
}
