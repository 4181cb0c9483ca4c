/*
 * Receives taps on a screen's privacy policy and terms links.
 */
package com.vk.auth.terms;

public interface TermsPresenter {
    void onPrivacyLinkCLick();

    void onTermsLinkClick();
}
