/*
 * Reads the device SDK level once; isAtLeastR tests for API 30 or newer.
 */
package com.vk.core.util;

import android.os.Build;

public final class OsUtil {

    public static final boolean isAtLeastR() { return sdkVersion >= 30; }

    public static final int sdkVersion = Build.VERSION.SDK_INT;
}
