/*
 * Plain data for an action suggestion: flags for showing it on start and on close, a
 * showOnCloseAfter value, the action kind and its text.
 */
package com.vk.superapp.api.internal.requests.app

data class AddActionSuggestion(
    val needToShowOnStart: Boolean,
    val needToShowOnClose: Boolean,
    val showOnCloseAfter: Long,
    val actionType: Action,
    val recommendationText: String
) {
    /**
     * Action type together with the value used for it in the API.
     */
    enum class Action(val apiValue: String) {
        RECOMMEND("recommend"),
        NONE("none"),
        ADD_TO_MAIN_SCREEN("add_to_main_screen"),
        /**
         * Here the constant name differs from its API string, so match server values by apiValue.
         */
        RECOMMENDATION_FROM_NOTIFICATION("recommendation_notification"),
        NOTIFICATIONS_AUTO_PERMISSION("notifications_auto_permission"),
        PERSONAL_DISCOUNT("personal_discount")
    }
}
