package com.vk.superapp.analytics

/**
 * trackerId is required whenever shouldInitialize is true. eventsNamePrefix is prepended to every
 * event name.
 */
data class MyTrackerAnalyticsConfig(
    /**
     * Tracker
     * ID.
     * Если `shouldInitialize` равен `true`, нужно обязательно передать значение.
     */
    val trackerId: String? = null,
    val shouldInitialize: Boolean = true,
    val trackingDisabled: Boolean = false,
    val eventsNamePrefix: String = "SAK_"
)
