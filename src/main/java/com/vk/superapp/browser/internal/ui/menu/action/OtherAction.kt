package com.vk.superapp.browser.internal.ui.menu.action

/**
 * The rows of the browser action menu below its horizontal row. Paired values (ADD_/REMOVE_,
 * ALLOW_/DISALLOW_...) are the two sides of a Toggle.
 */
enum class OtherAction {
    COPY,
    HOME,
    REPORT,
    CLEAR_CACHE,
    SHOW_DEBUG_MODE,
    HIDE_DEBUG_MODE,
    ALL_GAMES,
    ALL_SERVICES,
    ALLOW_NOTIFICATIONS,
    DISALLOW_NOTIFICATIONS,
    DELETE_GAME,
    DELETE_MINI_APP,
    ADD_TO_PROFILE,
    REMOVE_FROM_PROFILE,
    ALLOW_BADGES,
    DISALLOW_BADGES,
    FAVE_ADD,
    FAVE_REMOVE,
}
