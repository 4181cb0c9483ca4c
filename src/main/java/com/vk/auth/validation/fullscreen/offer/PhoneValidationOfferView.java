/*
 * Offer-screen view contract: a base auth view that can also show an unlink-warning alert built
 * from dialog meta info.
 */
package com.vk.auth.validation.fullscreen.offer;

import com.vk.auth.base.AuthView;
import com.vk.auth.validation.internal.PhoneValidationContract.ValidationDialogMetaInfo;

public interface PhoneValidationOfferView extends AuthView {
    void showUnlinkWarningAlert(ValidationDialogMetaInfo phoneValidationContract$ValidationDialogMetaInfo);
}
