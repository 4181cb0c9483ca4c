/*
 * Holds an optional pending shortcut id with an integer source.
 */
package com.vk.superapp.browser.internal.ui.shortcats

data class ShortcutPendingData(val pendingIdForShortcut: String?, val source: Int)
