/*
 * Binds one Activity to a dialog factory; each no-argument invoke passes that Activity to the
 * factory and returns whatever dialog it builds.
 */
package com.vk.superapp.core.extensions

import android.app.Activity

import com.vk.superapp.core.ui.VkDialogInterface

internal class ActivityDialogSupplier(
    private val activity: Activity,
    private val factory: (Activity) -> VkDialogInterface
) : Function0<VkDialogInterface> {
    override fun invoke(): VkDialogInterface {
        return factory.invoke(activity)
    }
}
