/*
 * Routes clicks by kind: 0 finishes the app on a VkBrowserFragment target, and any other value
 * calls handleClick on a VkIdentityEditView target.
 */
package com.vk.superapp.browser.ui

import android.view.View
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityEditView

class VkBrowserFragmentClickListener(target: Any, kind: Int) : View.OnClickListener {
    val kind = kind
    val target = target
    override fun onClick(view: View) {
        // The target must be the type its kind expects, or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                (target as VkBrowserFragment).finishApp()
            }

            else -> {
                (target as VkIdentityEditView).handleClick()
            }
        }
    }
}
