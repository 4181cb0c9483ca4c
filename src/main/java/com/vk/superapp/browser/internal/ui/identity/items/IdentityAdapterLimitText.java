package com.vk.superapp.browser.internal.ui.identity.items;

public final class IdentityAdapterLimitText extends IdentityAdapterItem {

    public IdentityAdapterLimitText(String text) {
        super(4);
    }
}
