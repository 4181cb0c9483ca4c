/*
 * Builds the action menu from a config in a fixed order: app header, optional recommendations, a
 * horizontal action row, an optional personal banner, then a column of other actions. Each part is
 * appended to the list built so far, so the order of these steps is the order of the final
 * ArrayList.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.core.util.Screen

internal class OldActionMenuItemFactory : ActionMenuItemsFactory {

    override fun createItems(config: ActionMenuConfig) = ArrayList(config.run {
        val typedApp = app
        val headerOnly = listOf(ActionMenuItem.Header(typedApp.title, typedApp.photo.getImageByWidth(iconSize).url, typedApp.isMiniApp))

        // Null or empty recommendations leave only the header. Otherwise the recommendations item
        // uses the config title, or an empty string when that is null.
        val recommendationsPart = recommendations?.takeIf { it.isNotEmpty() }?.let {
            headerOnly + ActionMenuItem.Recommendations(title.orEmpty(), it)
        } ?: headerOnly

        // Share and the favorites toggle always come first. Home is added only when showBanner is
        // set, then the recommended-actions toggle if one is configured.
        val actions = mutableListOf(HorizontalAction.SHARE, favoritesToggle.value()).apply {
            if (showBanner) {
                add(HorizontalAction.HOME)
            }
            recommendedActionsToggle?.run { add(value()) }
        }

        val horizontalActionPart = ActionMenuItem.HorizontalActions(actions, personalBanner != null).let { recommendationsPart + it }

        val bannerPart = personalBanner?.let { horizontalActionPart + ActionMenuItem.Banner(it) } ?: horizontalActionPart

        val addToProfile = if (typedApp.canAddToProfile) {
            listOf(ActionMenuItem.OtherActions(addToProfileToggle.value(), showRecommendations && showAppInfo))
        } else {
            emptyList()
        }
        // Badges need three things: badges present, a mini app, and not an HTML game. The badges
        // entry goes after add-to-profile, when that entry exists.
        val badgesPart = if (typedApp.badges != null && typedApp.isMiniApp && !typedApp.isHtmlGame) {
            addToProfile + ActionMenuItem.OtherActions(badgesToggle.value(), isPersonalized && showAppInfo)
        } else {
            addToProfile
        }

        bannerPart + buildList<ActionMenuItem> {
            addAll(emptyList())
            add(ActionMenuItem.OtherActions(OtherAction.COPY, false))
            addAll(emptyList())
            add(ActionMenuItem.OtherActions(notificationsToggle.value(), false))
            addAll(badgesPart)
            add(ActionMenuItem.OtherActions(OtherAction.REPORT, false))
            add(ActionMenuItem.OtherActions(OtherAction.CLEAR_CACHE, false))
            addAll(if (typedApp.showDebug) listOf(ActionMenuItem.OtherActions(debugItemToggle.value(), false)) else emptyList())
            add(ActionMenuItem.OtherActions(deleteToggle.value(), false))
        }
    })

    companion object {
        private val iconSize = Screen.dp(36f)
    }
}
