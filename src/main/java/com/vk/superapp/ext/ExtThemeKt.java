/*
 * Keeps one shared, mutable TypedValue in a public static field for reuse.
 */
package com.vk.superapp.ext;

import android.util.TypedValue;

public final class ExtThemeKt {

    public static final TypedValue themeValue = new TypedValue();
}
