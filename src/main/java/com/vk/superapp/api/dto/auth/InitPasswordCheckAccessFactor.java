/*
 * Declares a single access factor, SMS_CODE, whose API string is sms_code.
 */
package com.vk.superapp.api.dto.auth;

public enum InitPasswordCheckAccessFactor {
    SMS_CODE("sms_code");

    public final String apiValue;

    InitPasswordCheckAccessFactor(String apiValue) {
        this.apiValue = apiValue;
    }
}
