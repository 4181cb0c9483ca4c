package com.vk.superapp.browser.internal.delegates

/**
 * Told when a mini app is opened from the screen (the presenter keeps a list of them).
 */
interface VkAppsOpenAppListener
