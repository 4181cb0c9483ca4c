/*
 * Holds dimension constants computed through Screen.dp once, when the class is initialized. It
 * also loads the modal bottom-sheet background drawable and can recolor it.
 */
package com.vk.core.ui.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.vk.core.util.Screen;

import info.dombezzabot.client.R;

@SuppressWarnings("unused")
public final class CardsDrawable {

    public static final int hairlineWidth = Screen.dp(0.7f);
    public static final float cornerRadius = Screen.dp(12f);
    public static final int topPadding = Screen.dp(8f);

    static {
        Screen.dp(16);
    }

    @Nullable
    public static final Drawable getModalBottomSheetBackground(Context context, @Nullable @ColorInt Integer color) {
        Drawable d = AppCompatResources.getDrawable(context, R.drawable.vk_bg_modal_bottom_sheet);

        if (d != null && color != null) {
            d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }

        return d;
    }

}
