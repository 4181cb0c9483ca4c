/*
 * Declares one silent-token check step, PHONE_VALIDATION, whose API string is
 * phone_validation_required.
 */
package com.vk.superapp.api.dto.auth;

public enum VkCheckSilentTokenStep {
    PHONE_VALIDATION("phone_validation_required");

    public final String apiValue;

    VkCheckSilentTokenStep(String apiValue) {
        this.apiValue = apiValue;
    }
}
