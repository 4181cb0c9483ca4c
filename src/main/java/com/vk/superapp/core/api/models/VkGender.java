/*
 * Gender values, each paired with a numeric code and the lowercase string used for it, with
 * UNDEFINED as code 0.
 */
package com.vk.superapp.core.api.models;

public enum VkGender {
    UNDEFINED(0, "undefined"),
    FEMALE(1, "female"),
    MALE(2, "male");

    public final int code;
    public final String value;

    private VkGender(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
