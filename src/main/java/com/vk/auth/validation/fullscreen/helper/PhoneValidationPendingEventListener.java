/*
 * Callback that receives each pending phone-validation event the offer helper dispatches.
 */
package com.vk.auth.validation.fullscreen.helper;

public interface PhoneValidationPendingEventListener {
    void onEvent(PhoneValidationPendingEvent phoneValidationPendingEvent);
}
