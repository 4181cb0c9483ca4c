package com.vk.core.ui.bottomsheet

import androidx.fragment.app.DialogFragment

/**
 * Modal sheet shown as a dialog fragment; menus keep the shown sheet to dismiss it.
 */
open class ModalBottomSheet : DialogFragment()
