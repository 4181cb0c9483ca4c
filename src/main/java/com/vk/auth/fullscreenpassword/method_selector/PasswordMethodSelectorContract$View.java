/*
 * Fullscreen password view that can also show a verification method selector.
 */
package com.vk.auth.fullscreenpassword.method_selector;

import com.vk.auth.fullscreenpassword.FullscreenPasswordContract$View;

public interface PasswordMethodSelectorContract$View extends FullscreenPasswordContract$View {
    void showMethodSelectorView();
}
