/*
 * Declares three banner kinds; each constant's ordinal follows this order.
 */
package com.vk.superapp.api.dto.personal

enum class BannerType {
    BONUS_VOTES, FREE_VOTES, PERCENT_DISCOUNT
}
