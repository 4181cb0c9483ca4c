/*
 * Sign-up router that can also cancel its dialogs and open the ask-password screen with given
 * data.
 */
package com.vk.auth.main;

import com.vk.auth.ui.password.askpassword.VkAskPasswordData;

public interface VkClientAuthRouter extends SignUpRouter {
    void cancelDialogs();
    void openAskPassword(VkAskPasswordData askPasswordData);
}
