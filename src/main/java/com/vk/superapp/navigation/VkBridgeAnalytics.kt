package com.vk.superapp.navigation

/**
 * Tracks the VK Bridge methods a mini app calls; methodName is the method's JS name.
 */
interface VkBridgeAnalytics {
    fun trackBridgeEvent(methodName: String, params: String?)
}
