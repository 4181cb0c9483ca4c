/*
 * Enumerates why an OAuth flow runs: authentication, service activation, or additional OAuth auth.
 */
package com.vk.auth.oauth;

public enum VkOAuthGoal {
    AUTH,

    ACTIVATION,

    ADDITIONAL_OAUTH_AUTH
}
