/*
 * Presenter for the success screen after phone validation. It keeps the pending event, and the
 * event's type decides two things: which screen is logged to the registration funnel during
 * construction, and which auth-screen code is reported later.
 */
package com.vk.auth.validation.fullscreen.success;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent;
import com.vk.registration.funnels.RegistrationFunnel;
import com.vk.stat.sak.scheme.SchemeStatSak;

public final class PhoneValidationSuccessPresenter extends BaseAuthPresenter<Object> {
    public final PhoneValidationPendingEvent pendingEvent;

    public PhoneValidationSuccessPresenter(PhoneValidationPendingEvent phoneValidationPendingEvent) {
        this.pendingEvent = phoneValidationPendingEvent;
        // A Success event is logged as a successful verification; any other event type is logged
        // as a successful phone unlink.
        if (phoneValidationPendingEvent instanceof PhoneValidationPendingEvent.Success) {
            RegistrationFunnel registrationFunnel = RegistrationFunnel.INSTANCE;
            RegistrationFunnel.trackScreenOnUi$default(registrationFunnel, SchemeStatSak.EventScreen.ALERT_PHONE_SUCCESS_VERIFICATION, null, null, false, 14);
        } else {
            RegistrationFunnel registrationFunnel2 = RegistrationFunnel.INSTANCE;
            RegistrationFunnel.trackScreenOnUi$default(registrationFunnel2, SchemeStatSak.EventScreen.ALERT_SUCCESS_UNLINK_PHONE_NUMBER, null, null, false, 14);
        }

    }

    @Override
    public final int getAuthScreen$enumunboxing$() {
        // Uses the same split as the constructor: 14 for a Success event, 13 for any other event.
        return this.pendingEvent instanceof PhoneValidationPendingEvent.Success ? 14 : 13;
    }
}
