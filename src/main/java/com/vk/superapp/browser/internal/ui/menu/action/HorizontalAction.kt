package com.vk.superapp.browser.internal.ui.menu.action

/**
 * The actions of the horizontal row at the top of the browser action menu.
 */
enum class HorizontalAction {
    SHARE,
    HOME,
    ADD_TO_FAVORITES,
    REMOVE_FROM_FAVORITES,
    ADD_TO_RECOMMENDATION,
    REMOVE_FROM_RECOMMENDATION,
}
