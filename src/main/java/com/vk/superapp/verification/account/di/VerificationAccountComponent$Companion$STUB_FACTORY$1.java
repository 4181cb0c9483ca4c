/*
 * Implements DiComponentFactory by returning the same shared VerificationAccountComponent stub on
 * every call, whatever provider is passed in.
 */
package com.vk.superapp.verification.account.di;

import com.vk.di.component.DiComponent;
import com.vk.di.component.factory.DiComponentFactory;
import com.vk.di.core.DiComponentProviderImpl;

public final class VerificationAccountComponent$Companion$STUB_FACTORY$1 implements DiComponentFactory {
    @Override
    public final DiComponent createComponent(DiComponentProviderImpl diComponentProviderImpl) {
        return VerificationAccountComponent.Companion.stub;
    }
}
