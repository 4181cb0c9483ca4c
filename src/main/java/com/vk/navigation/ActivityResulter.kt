package com.vk.navigation

/**
 * Receives the results of activities started by the screen it is registered with.
 */
interface ActivityResulter
