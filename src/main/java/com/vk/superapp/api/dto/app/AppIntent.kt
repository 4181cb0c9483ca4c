package com.vk.superapp.api.dto.app

/**
 * Why a group may message the user: its API intent name, and for a confirmed notification the
 * subscription it belongs to.
 */
sealed class AppIntent(val intentName: String) {
    object PromoNewsletter : AppIntent("promo_newsletter")

    object NonPromoNewsletter : AppIntent("non_promo_newsletter")

    data class ConfirmedNotification(val subscribeId: Int) : AppIntent("confirmed_notification")
}
