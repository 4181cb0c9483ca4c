/*
 * Base for bottom-sheet menus: subclasses handle chosen actions, and sheet holds the sheet
 * currently shown.
 */
package com.vk.core.ui.bottomsheet

import android.content.Context

abstract class ModalBottomSheetMenu(value: Int) {

    @JvmField
    var sheet: ModalBottomSheet? = null

    constructor() : this(0)

    abstract fun onAction(context: Context?, action: MenuBottomSheetAction?)

    open fun onDismiss() {}
}
