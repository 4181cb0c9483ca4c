/*
 * Singleton factory function that wraps the given Context in a new VkAndroidDialog on each call.
 */
package com.vk.superapp.core.extensions

import android.content.Context

import com.vk.superapp.core.ui.VkAndroidDialog

internal object ContextDialogCreator : (Context) -> VkAndroidDialog {
    override fun invoke(context: Context): VkAndroidDialog = VkAndroidDialog(context)
}
