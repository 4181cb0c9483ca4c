/*
 * RecyclerView adapter over IdentityAdapterItem rows. It keeps two callbacks: one for a selected
 * field string and one for a selected WebIdentityCard. It also registers itself as the card
 * provider for a CardDecorationHelper.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.lists.BlockTypeProvider;
import com.vk.lists.SimpleAdapter;
import com.vk.lists.decoration.CardDecorationHelper;
import com.vk.superapp.api.dto.identity.WebIdentityCard;
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityListFragment$OnFieldSelected;
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityListFragment$OnCardSelected;
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IdentityListAdapter extends SimpleAdapter<IdentityAdapterItem, RecyclerView.ViewHolder> implements BlockTypeProvider, CardDecorationHelper.SimpleCardProvider {

    /**
     * Invoked with a field's string value, while onCardSelected receives a whole card.
     */
    public final Function1<String, Unit> onFieldSelected;
    public final Function1<WebIdentityCard, Unit> onCardSelected;

    public IdentityListAdapter(VkIdentityListFragment$OnFieldSelected clipboard, VkIdentityListFragment$OnCardSelected onCardSelected) {
        // The fragment callback types can be stored in Function1 fields only because they
        // implement those function types.
        this.onFieldSelected = clipboard;
        this.onCardSelected = onCardSelected;
        // Passes this adapter as the SimpleCardProvider; the helper instance is not stored in a
        // field.
        new CardDecorationHelper(this);
    }
}
