package com.vk.superapp.browser.ui

/**
 * Passed to VkBrowser.checkForBackgroundWork for the add-to-profile offer shown before leaving.
 */
interface AddToFavoritesCreateError
