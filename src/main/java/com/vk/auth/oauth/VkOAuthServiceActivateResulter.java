package com.vk.auth.oauth;

/**
 * Receives the outcome of activating (linking) an OAuth service.
 */
public interface VkOAuthServiceActivateResulter {
    void onSuccessActivated();

    void onAlreadyActivated();

    void onError();
}
