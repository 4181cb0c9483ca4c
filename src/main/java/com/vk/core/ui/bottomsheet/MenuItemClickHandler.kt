/*
 * Runs the menu's action for the clicked item, then dismisses the menu's sheet after the
 * platform's short animation time.
 */
package com.vk.core.ui.bottomsheet

import android.content.Context
import android.view.View

internal class MenuItemClickHandler(
    private val menu: ModalBottomSheetMenu,
    private val context: Context
) : Function2<View, MenuBottomSheetAction, Unit> {
    override fun invoke(view: View, item: MenuBottomSheetAction) {
        menu.onAction(view.context, item)
        view.postDelayed({
            // The sheet is read only when the delay ends, so a sheet that was cleared in the
            // meantime is skipped.
            menu.sheet?.dismiss()
        }, context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
    }
}
