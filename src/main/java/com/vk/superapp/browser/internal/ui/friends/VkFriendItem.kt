package com.vk.superapp.browser.internal.ui.friends

/**
 * A row of the friends picker.
 */
internal class VkFriendItem
