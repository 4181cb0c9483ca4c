/*
 * Maps verification method types to drawable icon resources by each type's declared position; the
 * stored Context is not used by the static icon lookup.
 */
package com.vk.auth.verification.method_selection.impl;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes;

import info.dombezzabot.client.R;

import kotlin.NoWhenBranchMatchedException;

public final class VerificationMethodToUiStateMapper {
    /**
     * Held per instance, but getIconRes is static and never reads it.
     */
    public final Context context;

    public VerificationMethodToUiStateMapper(Context context) {
        this.context = context;
    }

    @DrawableRes
    public static int getIconRes(VerificationMethodTypes type) {
        int i;
        // Cases are the declaration positions of VerificationMethodTypes
        switch (type.ordinal()) {
            // Positions 0 and 7 share the same phone outline icon.
            case 0:
            case 7:
                i = R.drawable.vk_icon_phone_outline_28;
                break;
            case 1:
                i = R.drawable.vk_icon_pincode_lock_outline_28;
                break;
            case 2:
                i = R.drawable.vk_icon_mail_outline_28;
                break;
            case 3:
                i = R.drawable.vk_icon_touch_id_outline_28;
                break;
            case 4:
                i = R.drawable.vk_icon_key_outline_28;
                break;
            case 5:
                i = R.drawable.vk_icon_smartphone_outline_28;
                break;
            case 6:
                i = R.drawable.vk_icon_article_outline_28;
                break;
            // Any ordinal past 7 throws here, so a new VerificationMethodTypes constant needs its
            // own case. Because the lookup goes by ordinal, reordering that enum would silently
            // swap the icons.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return i;
    }
}
