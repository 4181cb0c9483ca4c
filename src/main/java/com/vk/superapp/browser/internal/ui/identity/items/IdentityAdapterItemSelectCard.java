/*
 * A row item wrapping one WebIdentityCard, always drawn with the vk_identity_card_item layout.
 */
package com.vk.superapp.browser.internal.ui.identity.items;

import com.vk.superapp.api.dto.identity.WebIdentityCard;

import info.dombezzabot.client.R;

public final class IdentityAdapterItemSelectCard extends IdentityAdapterItem {

    public final WebIdentityCard card;

    public IdentityAdapterItemSelectCard(WebIdentityCard card) {
        super(R.layout.vk_identity_card_item);
        this.card = card;
    }
}
