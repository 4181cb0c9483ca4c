package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.core.ui.adapter.RecyclerViewState

/**
 * The action menu of the mini app browser: clicks on its rows go to actionHandler, and listState
 * keeps the scroll state of its list between shows.
 */
class VkBrowserActionMenu(val actionHandler: MenuClickListener) {
    var listState: RecyclerViewState? = null
}
