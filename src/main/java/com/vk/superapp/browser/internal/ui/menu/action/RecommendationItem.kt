/*
 * Models the entries of the recommendations list: either an app recommendation or a loading
 * placeholder.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.WebApiApplication

internal sealed class RecommendationItem {

    data class Recommendation(val webApp: WebApiApplication) : RecommendationItem() {

        /**
         * Icon URL for a 56 dp width, resolved on first access.
         */
        val imageUrl: String by lazy { webApp.photo.getImageByWidth(Screen.dp(56f)).url }

        // Hashed by the application id only
        override fun hashCode(): Int = webApp.id.toInt()
    }

    object Loading : RecommendationItem()
}
