/*
 * Outcomes of connecting an OAuth service, each tagged with its service: already connected,
 * activated, auth completed, or error.
 */
package com.vk.auth.oauth

internal sealed class VkOAuthConnectionResult {

    class AlreadyConnected(val service: VkOAuthService) : VkOAuthConnectionResult()

    class Activated(val service: VkOAuthService) : VkOAuthConnectionResult()

    class AuthCompleted(val service: VkOAuthService) : VkOAuthConnectionResult()

    class Error(val service: VkOAuthService) : VkOAuthConnectionResult()
}
