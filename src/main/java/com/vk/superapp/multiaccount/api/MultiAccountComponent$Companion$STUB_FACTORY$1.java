/*
 * DI factory that ignores the provider passed to it. Each createComponent call returns a new stub
 * multi-account component, so separate calls never share an instance.
 */
package com.vk.superapp.multiaccount.api;

import com.vk.di.component.DiComponent;
import com.vk.di.component.factory.DiComponentFactory;
import com.vk.di.core.DiComponentProviderImpl;

public final class MultiAccountComponent$Companion$STUB_FACTORY$1 implements DiComponentFactory {

    @Override
    public final DiComponent createComponent(DiComponentProviderImpl diComponentProviderImpl) {
        return new MultiAccountComponent$Companion$STUB$1();
    }
}
