/*
 * Computes a color's luma from its red, green and blue channels with Rec. 709 weights, ignoring
 * alpha. A color counts as light only above 0.75.
 */
package com.vk.core.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public final class ColorUtils {

    public static boolean isLight(@ColorInt int color) {
        return luma(color) > 0.75f;
    }

    public static float luma(@ColorInt int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Pure green gives 0.7152, which is not light; white gives 1.0.
        return (r / 255f) * 0.2126f + (g / 255f) * 0.7152f + (b / 255f) * 0.0722f;
    }

}
