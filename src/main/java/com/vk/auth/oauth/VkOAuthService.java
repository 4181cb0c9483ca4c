/*
 * Enumerates OAuth and login services, each carrying an authKey string; VK, PASSKEY and FAKE_VK
 * carry a null key.
 */
package com.vk.auth.oauth;

public enum VkOAuthService {
    MAILRU("mail_ru"),

    GOOGLE("google_id"),

    OK("ok_ru"),

    VK((String)null),

    PASSKEY((String)null),

    ESIA("esia"),

    FAKE_VK((String)null),

    SBER("sber_id"),

    YANDEX("yandex_id"),

    TINKOFF("tinkoff_id"),

    ALFA("alfa_id");

    public final String authKey;

    private VkOAuthService(String authKey) {
        this.authKey = authKey;
    }
}
