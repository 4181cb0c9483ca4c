/*
 * A header row item holding a name, fixed to the vk_holder_header layout.
 */
package com.vk.superapp.browser.internal.ui.identity.items;

import info.dombezzabot.client.R;

public final class IdentityAdapterItemTitle extends IdentityAdapterItem {
    public final String name;

    public IdentityAdapterItemTitle(String name) {
        super(R.layout.vk_holder_header);
        this.name = name;
    }
}
