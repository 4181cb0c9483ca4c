/*
 * Registers the given lambda as a back-invocation callback on the dispatcher, passing 1000000 as
 * its priority.
 */
package com.yandex.varioqub.config.utils;

import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatDelegateImpl$Api33Impl$$ExternalSyntheticLambda5;

public final class BackInvokedHelper {
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, AppCompatDelegateImpl$Api33Impl$$ExternalSyntheticLambda5 onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }
}
