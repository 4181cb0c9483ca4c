/*
 * Click listener that, for classId 0, invokes a stored no-argument function and otherwise tells
 * the menu view's callback, cast to a browser view, to close the app.
 */
package com.vk.superapp.browser.ui

import android.view.View
import com.vk.superapp.browser.internal.ui.menu.VkBrowserMenuView
import kotlin.jvm.functions.Function0

class VkBrowserViewClickListener5(private val target: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val callback = (target as VkBrowserMenuView).callback
                // With no callback set, the click is ignored.
                if (callback != null) {
                    (callback as VkBrowserView).onCloseApp()
                }
            }
        }
    }
}
