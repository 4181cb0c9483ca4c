package com.vk.superapp.browser.internal.ui.identity

import com.vk.core.preference.BgApplyPreferences
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityCardData

/**
 * Helpers of the identity (contact card) screens.
 */
internal object WebIdentityHelper {

    private const val SELECTED_CARD_KEY_PREFIX = "identity_selected_card_"

    /**
     * The card of type the user picked last, as stored in preferences under
     * "identity_selected_card_" + type. When no card is stored or the stored one is gone, the first
     * card of that type is used; null when the identity has no card of that type.
     */
    fun getSelectedIdentityByType(
        preferences: BgApplyPreferences,
        identity: WebIdentityCardData,
        type: String,
    ): WebIdentityCard? {
        val cards = identity.getListByType(type)
        val selectedId = preferences.getInt(SELECTED_CARD_KEY_PREFIX + type, -1)
        return cards.firstOrNull { it.cardId == selectedId } ?: cards.firstOrNull()
    }
}
