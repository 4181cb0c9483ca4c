package com.vk.superapp;

import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.toggle.anonymous.SakFeatures;

public final class HostToggleResolver {

    /**
     * Sets the VK host from the {@link SakFeatures.Type#FEATURE_CHOOSE_HOST} toggle: "vk.ru" when enabled, "vk.com" otherwise.
     */
    public static void chooseHostWithToggle() {
        // The toggle is read on every call, so calling this again after the toggle changes
        // switches the host.
        String host = SakFeatures.Type.FEATURE_CHOOSE_HOST.hasFeatureEnabled()
                ? "vk.ru"
                : "vk.com";

        SuperappApiCore.INSTANCE.setVKHostInternal(host);
    }
}
