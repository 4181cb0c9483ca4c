/*
 * A row item fixed to the vk_add_identity_card_item layout, carrying a card name string that may
 * be null.
 */
package com.vk.superapp.browser.internal.ui.identity.items;

import info.dombezzabot.client.R;

public final class IdentityAdapterItemAddCard extends IdentityAdapterItem {

    public final String cardName;

    public IdentityAdapterItemAddCard(String name) {
        super(R.layout.vk_add_identity_card_item);
        this.cardName = name;
    }
}
