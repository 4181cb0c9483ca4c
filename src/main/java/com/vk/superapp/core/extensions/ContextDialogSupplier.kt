/*
 * Binds one Context to a dialog factory; each no-argument invoke passes that Context to the
 * factory and returns whatever dialog it builds.
 */
package com.vk.superapp.core.extensions

import android.content.Context

import com.vk.superapp.core.ui.VkDialogInterface

internal class ContextDialogSupplier(
    private val context: Context,
    private val factory: (Context) -> VkDialogInterface
) : Function0<VkDialogInterface> {
    override fun invoke(): VkDialogInterface {
        return factory.invoke(context)
    }
}
