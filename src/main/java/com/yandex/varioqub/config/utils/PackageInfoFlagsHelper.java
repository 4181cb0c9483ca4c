/*
 * Builds a PackageManager.PackageInfoFlags value with no flag bits set.
 */
package com.yandex.varioqub.config.utils;

import android.content.pm.PackageManager;

public final class PackageInfoFlagsHelper {
    public static PackageManager.PackageInfoFlags createPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }
}
