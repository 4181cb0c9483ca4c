/*
 * Exposes the single VkSdkUiListenerImpl instance through one public static field.
 */
package com.vk.superapp.core.ui.listener;

public final class VkSdkUiListenerKt {

    public static final VkSdkUiListenerImpl listener = VkSdkUiListenerImpl.INSTANCE;
}
