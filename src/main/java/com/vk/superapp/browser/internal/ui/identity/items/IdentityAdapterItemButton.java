package com.vk.superapp.browser.internal.ui.identity.items;

public final class IdentityAdapterItemButton extends IdentityAdapterItem {
    /**
     * The caller chooses the layout, unlike the fixed-layout items.
     */
    public IdentityAdapterItemButton(String value, int layoutId) {
        super(layoutId);
    }
}
