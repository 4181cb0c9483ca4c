package com.vk.core.ui.adapter

import android.view.View

/**
 * Maps an item type to its views. onCreate runs once per ViewHolder and onBind on every bind.
 * Selectable adapters must override the three-argument onBind, because it does nothing by default.
 */
public abstract class Binder<Item> {

    /**
     * Called when a view is created and should be bound to a `ViewHolder`.
     * @param view The newly created base view.
     * @return Any objects from the given [android.view.View] object that might be useful.
     */
    abstract fun onCreate(view: View): ViewReferrer

    /**
     * Called when every element of the list should attach it's `ViewHolder` to a proper item.
     * @param referrer Views of the `ViewHolder`.
     * @param item Item to attach.
     */
    abstract fun onBind(referrer: ViewReferrer, item: Item)

    /**
     * Called instead of the two-argument [onBind] when the adapter supports selection.
     * Does nothing by default.
     * @param isChecked Whether the item is selected.
     */
    open fun onBind(referrer: ViewReferrer, item: Item, isChecked: Boolean) {}
}
