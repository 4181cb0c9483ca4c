/*
 * Packs the fragment's close handling and a later activity launch into one no-argument callback.
 * Invoking it first passes the close data to the fragment, then starts any pending context/intent
 * pair.
 */
package com.vk.auth.vkui

import android.content.Context
import android.content.Intent
import com.vk.core.extensions.startActivityWithNewTaskFlag
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import kotlin.jvm.internal.Ref

/**
 * Синтетический класс для лямбды onClose
 */
class VkAuthBrowserCloseLambda(
    private val fragment: VkAuthBrowserFragment,
    private val data: VkUiCloseData,
    private val ref: Ref.ObjectRef<Pair<Context, Intent>?>,
) : Function0<Unit> {
    override fun invoke() {
        fragment.onClose(data)
        // The pair is read from the shared reference only when the callback runs, so a value
        // stored after construction is still launched. A null element means no activity is
        // started.
        ref.element?.let { (context, intent) ->
            context.startActivityWithNewTaskFlag(intent)
        }
    }
}
