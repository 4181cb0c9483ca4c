package com.vk.superapp.vkpay

/**
 * The VK Pay auth token that the web app reads back (SECURE_TOKEN_GET) once the user has passed
 * the biometric prompt. Nothing in this build saves one, so it stays null.
 */
object VkPayTokenStorage {
    fun getAuthToken(): String? = null
}
