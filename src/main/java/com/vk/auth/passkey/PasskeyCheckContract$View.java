/*
 * View side that can show a method selector or render a PasskeyCheckContentState.
 */
package com.vk.auth.passkey;

import com.vk.auth.base.AuthView;

public interface PasskeyCheckContract$View extends AuthView {
    void showMethodSelectorView();
    
    void updateContent(PasskeyCheckContentState contentState);
}
