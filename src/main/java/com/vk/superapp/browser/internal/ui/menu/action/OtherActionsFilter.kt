/*
 * Matches other-action items whose action is in the given list. apply returns null for every item.
 */
package com.vk.superapp.browser.internal.ui.menu.action

internal class OtherActionsFilter(private val actions: List<OtherAction>) : ActionMenuFilter {
    override fun apply(item: ActionMenuItem): ActionMenuItem? = null

    override fun canBeAppliedTo(item: ActionMenuItem): Boolean = (item as? ActionMenuItem.OtherActions)?.action in actions
}
