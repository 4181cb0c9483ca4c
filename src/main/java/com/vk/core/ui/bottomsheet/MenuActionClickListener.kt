/*
 * Adapts a (View, action) function to ModalAdapter.ClickListener, passing each click's view and
 * item straight through.
 */
package com.vk.core.ui.bottomsheet

import android.view.View

import com.vk.core.ui.adapter.ModalAdapter

internal class MenuActionClickListener(
    private val onItemClick: (View, MenuBottomSheetAction) -> Unit
) : ModalAdapter.ClickListener<MenuBottomSheetAction> {

    override fun onClick(view: View, item: MenuBottomSheetAction) {
        onItemClick(view, item)
    }
}
