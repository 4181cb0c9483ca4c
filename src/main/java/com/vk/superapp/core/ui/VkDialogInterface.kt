package com.vk.superapp.core.ui

/**
 * A dialog the SDK shows and later closes.
 */
interface VkDialogInterface {
    fun show()

    fun dismiss()
}
