/*
 * Contract of the sign-up agreement screen: a terms presenter that also handles the continue tap.
 */
package com.vk.auth.signupagreement;

import com.vk.auth.base.AuthPresenter;
import com.vk.auth.terms.TermsPresenter;

public final class SignUpAgreementContract {
    public interface Presenter extends AuthPresenter<Object>, TermsPresenter {
        void onContinueClick();
    }
}
