/*
 * A row item carrying a string value, with its layout id chosen by the caller.
 */
package com.vk.superapp.browser.internal.ui.identity.items;

public final class IdentityAdapterItemButton extends IdentityAdapterItem {
    public final String value;

    public IdentityAdapterItemButton(String value, int layoutId) {
        super(layoutId);
        this.value = value;
    }
}
