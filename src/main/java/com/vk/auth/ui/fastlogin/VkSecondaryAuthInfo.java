/*
 * Maps each supported secondary OAuth service to the colour and icon resources used when showing
 * it, and looks entries up by service. The constructor gives every constant the same black
 * background, white foreground and composite logo icon, whatever its service. Lookups compare the
 * service held in each entry's VkOAuthServiceInfo, and the unsafe variant turns a missing match
 * into an exception.
 */
package com.vk.auth.ui.fastlogin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.vk.auth.oauth.VkOAuthService;
import com.vk.auth.ui.VkOAuthServiceInfo;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.extensions.ContextExtKt$typedValue$1;

import info.dombezzabot.client.R;

public enum VkSecondaryAuthInfo {
    MAILRU(VkOAuthServiceInfo.MAILRU);

    public static final Companion Companion = new Companion();
    public final int backgroundColorRes;
    public final int foregroundColorRes;
    public final int iconRes;
    public final VkOAuthServiceInfo serviceInfo;

    VkSecondaryAuthInfo(VkOAuthServiceInfo service) {
        this.serviceInfo = service;
        this.backgroundColorRes = R.color.vk_black;
        this.foregroundColorRes = R.color.vk_white;
        this.iconRes = R.drawable.vk_ic_logo_vkid_composite;
    }

    /**
     * Loads the icon through AppCompatResources and tints it with the colour resolved from a theme
     * attribute; returns null when the drawable cannot be loaded.
     */
    public final Drawable getToolbarPicture(Context context) {
        ContextExtKt$typedValue$1 contextExtKt$typedValue$1 = ContextExtKt.typedValue;
        Drawable drawable = AppCompatResources.getDrawable(context, this.iconRes);
        if (drawable != null) {
            // mutate() keeps the tint on this drawable instance instead of changing shared state
            // that other users of the cached resource see.
            drawable.mutate();
            drawable.setTint(ContextExtKt.resolveInt(R.attr.vk_placeholder_icon_foreground_secondary, context));
            return drawable;
        }
        return null;
    }

    public static final class Companion {
        public static VkSecondaryAuthInfo fromOAuthService(VkOAuthService service) {
            for (VkSecondaryAuthInfo info : VkSecondaryAuthInfo.values()) {
                if (info.serviceInfo.service == service) {
                    return info;
                }
            }
            return null;
        }

        public static VkSecondaryAuthInfo fromOAuthServiceUnsafe(VkOAuthService service) {
            VkSecondaryAuthInfo fromOAuthService = fromOAuthService(service);
            if (fromOAuthService != null) {
                return fromOAuthService;
            }
            // If service is null and no entry matches it, service.name() throws
            // NullPointerException here rather than IllegalArgumentException.
            throw new IllegalArgumentException(service.name() + " is not supported as secondary auth!");
        }
    }
}
