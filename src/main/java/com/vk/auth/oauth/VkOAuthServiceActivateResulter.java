package com.vk.auth.oauth;

/**
 * Declares no methods and serves only as a type.
 */
public interface VkOAuthServiceActivateResulter {
}
