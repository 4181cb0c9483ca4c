package com.vk.registration.funnels

/**
 * An input element of a tracked screen whose interaction times go into funnel events.
 */
interface TrackingElement {

    enum class Registration : TrackingElement {
        CAPTCHA,
        EMAIL,
        PASSWORD,
        PASSWORD_VERIFY,
        PHONE_NUMBER,
        SELECT_COUNTRY_NAME,
        VALIDATION_FACTOR_FLOW
    }
}
