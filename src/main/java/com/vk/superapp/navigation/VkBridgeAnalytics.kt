package com.vk.superapp.navigation

import com.vk.superapp.navigation.data.AppShareType

/**
 * Tracks the VK Bridge methods a mini app calls; methodName is the method's JS name.
 */
interface VkBridgeAnalytics {
    fun trackBridgeEvent(methodName: String, params: String?)

    /**
     * A share the mini app made through methodName, and where it went.
     */
    fun trackSharingEvent(methodName: String, type: AppShareType)
}
