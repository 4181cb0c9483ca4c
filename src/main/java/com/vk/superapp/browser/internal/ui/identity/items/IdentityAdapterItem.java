/*
 * Base for identity list rows, each carrying a layout resource id; the no-argument constructor
 * uses 0.
 */
package com.vk.superapp.browser.internal.ui.identity.items;

public class IdentityAdapterItem {
    public final int layoutId;

    public IdentityAdapterItem(int layoutId) {
        this.layoutId = layoutId;
    }

    public IdentityAdapterItem() {
        this(0);
    }
}
