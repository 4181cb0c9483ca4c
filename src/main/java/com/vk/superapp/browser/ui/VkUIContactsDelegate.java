/*
 * Stores a function that supplies the VkBrowser on demand and keeps no other state.
 */
package com.vk.superapp.browser.ui;

import com.vk.superapp.browser.internal.browser.VkBrowser;

import kotlin.jvm.functions.Function0;

public final class VkUIContactsDelegate {

    public final Function0<VkBrowser> browserProvider;

    public VkUIContactsDelegate(Function0<VkBrowser> browserProvider) {
        this.browserProvider = browserProvider;
    }

}
