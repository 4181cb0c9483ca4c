package com.vk.superapp.browser.ui

/**
 * The browser screen that shows VK Pay.
 */
class VKPaySuperAppFragment : VkBrowserFragment()
