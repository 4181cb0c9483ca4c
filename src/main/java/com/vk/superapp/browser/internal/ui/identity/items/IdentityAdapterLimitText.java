/*
 * A row item whose text is reached through a getter, passing the literal 4 to the base instead of
 * an R.layout reference.
 */
package com.vk.superapp.browser.internal.ui.identity.items;

public final class IdentityAdapterLimitText extends IdentityAdapterItem {

    private final String text;

    public IdentityAdapterLimitText(String text) {
        super(4);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
