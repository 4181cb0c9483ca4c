package com.vk.auth.signupagreement;

import com.vk.auth.base.AuthPresenter;
import com.vk.auth.terms.TermsPresenter;

/**
 * Terms handling is inherited from TermsPresenter. The view type is left as Object.
 */
public interface SignUpAgreementContract$Presenter extends AuthPresenter<Object>, TermsPresenter {
    void onContinueClick();
}
