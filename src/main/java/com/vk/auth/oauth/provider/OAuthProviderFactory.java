/*
 * Declares one factory method that builds an OAuthProvider for a given VkOAuthService.
 */
package com.vk.auth.oauth.provider;

import com.vk.auth.oauth.OAuthProvider;
import com.vk.auth.oauth.VkOAuthService;

public interface OAuthProviderFactory {
    OAuthProvider create(VkOAuthService vkOAuthService);
}
