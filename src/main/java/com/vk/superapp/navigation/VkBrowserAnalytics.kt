package com.vk.superapp.navigation

/**
 * Analytics of the mini app browser screen itself (as opposed to the bridge calls).
 */
interface VkBrowserAnalytics
