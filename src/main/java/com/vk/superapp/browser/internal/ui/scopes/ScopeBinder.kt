/*
 * Binds scope items into list rows shown as checkboxes. onCreate registers the row view under its
 * own id, and only the selection-aware onBind fills the checkbox. It sets the label from the
 * item's description and the checked state from the selection flag.
 */
package com.vk.superapp.browser.internal.ui.scopes

import android.view.View
import android.widget.CheckBox
import com.vk.core.ui.adapter.Binder
import com.vk.core.ui.adapter.ViewReferrer
import com.vk.superapp.bridges.dto.ScopeItem
import info.dombezzabot.client.R

class ScopeBinder : Binder<Any>() {
    override fun onCreate(view: View): ViewReferrer {
        return ViewReferrer().apply {
            views.put(view.id, view)
        }
    }

    override fun onBind(viewReferrer: ViewReferrer, item: Any) {
        // Without a selection state there is nothing to bind; only the item type is checked.
        item as ScopeItem
    }

    override fun onBind(viewReferrer: ViewReferrer, item: Any, selected: Boolean) {
        with(item as ScopeItem) {
            (viewReferrer.getView(R.id.scope) as CheckBox).apply {
                // A null description gives an empty label. capitalize upper-cases only the first
                // character, so "access to friends" becomes "Access to friends".
                text = description.orEmpty().capitalize()
                isChecked = selected
            }
        }
    }
}
