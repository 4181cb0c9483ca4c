/*
 * Contract with one method that starts a silent login.
 */
package com.vk.auth.oauth;

public interface VkSilentLogin {
    void startSilentLogin();
}
