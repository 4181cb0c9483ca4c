package com.vk.auth.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a picker of the device's phone numbers; the chosen one comes back to onPhoneSelected.
 */
public interface VkPhoneSelectorManager {
    void showPhoneSelector(int requestCode, Function1<? super String, Unit> onPhoneSelected);
}
