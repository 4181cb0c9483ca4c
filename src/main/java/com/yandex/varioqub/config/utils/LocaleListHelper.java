/*
 * Returns the first locale of a LocaleList, the most preferred one.
 */
package com.yandex.varioqub.config.utils;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHelper {
    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
