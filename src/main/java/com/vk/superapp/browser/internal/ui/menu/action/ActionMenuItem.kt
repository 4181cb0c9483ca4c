/*
 * Defines the row types of the action menu list, each subclass holding the data for one kind of
 * row. Each one passes a fixed integer kind, taken from the companion constants, to the base
 * class, so every row reports which kind it is.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.common.list.RecyclerItem
import com.vk.superapp.api.dto.personal.PersonalBanner

internal sealed class ActionMenuItem(val kind: Int) : RecyclerItem() {
    class Header(val title: String, val iconUrl: String, val withSeparator: Boolean) :
        ActionMenuItem(HEADER)

    class Recommendations(
        val appName: String,
        val items: List<RecommendationItem>
    ) : ActionMenuItem(RECOMMENDATIONS)

    class HorizontalActions(
        val actions: List<HorizontalAction>,
        val shouldShowLabel: Boolean
    ) : ActionMenuItem(HORIZONTAL_ACTIONS)

    class OtherActions(val action: OtherAction, val showBadge: Boolean) :
        ActionMenuItem(OTHER_ACTIONS)

    class Banner(val banner: PersonalBanner) : ActionMenuItem(BANNER)

    /**
     * The kinds are distinct and run densely from 0 to 4. A new row type needs a new, unused value
     * here.
     */
    companion object {
        const val HEADER = 0
        const val RECOMMENDATIONS = 1
        const val HORIZONTAL_ACTIONS = 2
        const val OTHER_ACTIONS = 3
        const val BANNER = 4
    }
}
