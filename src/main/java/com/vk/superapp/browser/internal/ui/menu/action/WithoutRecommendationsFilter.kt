/*
 * Matches only Recommendations menu items, and apply returns null for any item passed in.
 */
package com.vk.superapp.browser.internal.ui.menu.action

internal class WithoutRecommendationsFilter : ActionMenuFilter {
    override fun canBeAppliedTo(item: ActionMenuItem): Boolean {
        return item is ActionMenuItem.Recommendations
    }

    override fun apply(item: ActionMenuItem): ActionMenuItem? {
        return null
    }
}
