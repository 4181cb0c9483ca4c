/*
 * Singleton factory function that wraps the given Activity in a new VkAndroidDialog on each call.
 */
package com.vk.superapp.core.extensions

import android.app.Activity

import com.vk.superapp.core.ui.VkAndroidDialog

internal object ActivityDialogCreator : (Activity) -> VkAndroidDialog {
    override fun invoke(activity: Activity): VkAndroidDialog = VkAndroidDialog(activity)
}
