/*
 * Rebuilds header items with the same title and icon but no separator. Non-header items give null.
 */
package com.vk.superapp.browser.internal.ui.menu.action

internal class NonClickableHeader : ActionMenuFilter {
    override fun apply(item: ActionMenuItem): ActionMenuItem? = (item as? ActionMenuItem.Header)?.run {
        ActionMenuItem.Header(title, iconUrl, withSeparator = false)
    }

    /**
     * Only header items qualify.
     */
    override fun canBeAppliedTo(item: ActionMenuItem): Boolean = item is ActionMenuItem.Header
}
