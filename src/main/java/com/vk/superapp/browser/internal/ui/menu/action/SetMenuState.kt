/*
 * Invoking it stores the given RecyclerViewState as the menu's listState, replacing the previous
 * value.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.core.ui.adapter.RecyclerViewState

class SetMenuState(private val menu: VkBrowserActionMenu) : Function1<RecyclerViewState, Unit> {
    override fun invoke(menuState: RecyclerViewState) {
        menu.listState = menuState
    }
}
