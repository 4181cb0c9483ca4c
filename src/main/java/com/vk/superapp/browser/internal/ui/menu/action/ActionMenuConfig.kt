/*
 * Bundles the inputs for building the action menu: the app, flags that pick which sections appear,
 * optional recommendations, a title and a personal banner, plus a Toggle for each menu action.
 * canShowFave and faveToggle are plain constructor parameters, not properties, so an instance does
 * not expose them.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.personal.PersonalBanner

internal class ActionMenuConfig(
    val app: WebApiApplication,
    val showAppInfo: Boolean,
    val showRecommendations: Boolean,
    val isPersonalized: Boolean,
    canShowFave: Boolean,
    val showBanner: Boolean,

    val recommendations: List<RecommendationItem>?,
    val title: String?,
    val debugItemToggle: Toggle<OtherAction>,
    val favoritesToggle: Toggle<HorizontalAction>,
    val recommendedActionsToggle: Toggle<HorizontalAction>?,
    val notificationsToggle: Toggle<OtherAction>,
    val deleteToggle: Toggle<OtherAction>,
    val addToProfileToggle: Toggle<OtherAction>,
    val badgesToggle: Toggle<OtherAction>,
    val recommendedToggle: Toggle<HorizontalAction>,
    faveToggle: Toggle<OtherAction>,
    val personalBanner: PersonalBanner?
)
