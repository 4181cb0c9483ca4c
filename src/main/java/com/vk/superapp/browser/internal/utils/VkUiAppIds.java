/*
 * Maps built-in VK UI apps to their numeric app ids and URL path prefixes, and finds an entry by
 * testing a URL's path against those prefixes in declaration order.
 */
package com.vk.superapp.browser.internal.utils;

import android.net.Uri;

import kotlin.text.StringsKt;

public enum VkUiAppIds {

    /**
     * Entries with a null path can never be found by URL lookup.
     */
    APP_ID_UNKNOWN(-1, null),
    APP_ID_VK_PAY_OLD(6217559, "vkpay"),
    APP_ID_VK_PAY(7131443, "vkpay"),
    APP_ID_VK_PAY_LOCAL(7658749, null),
    APP_ID_ACCOUNT(7344294, "account"),
    APP_ID_BLOCKED(6772175, "blocked"),
    APP_ID_COVID_19(7362610, null),
    APP_ID_VK_COMBO(7354476, "vkcombo");

    public final int appId;
    public final String path;

    VkUiAppIds(int appId, String path) {
        this.appId = appId;
        this.path = path;
    }

    public static final class Companion {

        /**
         * Получить appId встроенного vkui приложения по ссылке
         * @param url ссылка
         * @return appId встроенного приложения или {@link VkUiAppIds#APP_ID_UNKNOWN}
         */
        public static VkUiAppIds deprecatedGetAppIdByStaticUrl(String url) {
            String path = Uri.parse(url).getPath();
            if (path == null) {
                throw new IllegalArgumentException("Empty url for vk ui");
            }

            // Declaration order settles shared prefixes: a "/vkpay" path returns
            // APP_ID_VK_PAY_OLD, because it comes before APP_ID_VK_PAY.
            for (VkUiAppIds idData: values()) {
                String idPath = idData.path;
                // The match is a case-sensitive prefix test, so "/accounts" also matches
                // "account".
                if (idPath != null && StringsKt.startsWith(path, "/" + idPath, false)) {
                    return idData;
                }
            }
            return APP_ID_UNKNOWN;
        }
    }
}
