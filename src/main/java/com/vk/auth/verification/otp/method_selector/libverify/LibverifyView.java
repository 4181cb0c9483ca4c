/*
 * View contract for the libverify check screen, adding a phone-permission prompt that reports the
 * user's choice through one of two callbacks.
 */
package com.vk.auth.verification.otp.method_selector.libverify;

import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract$CheckView;

import kotlin.jvm.functions.Function0;

public interface LibverifyView extends CheckMethodSelectorContract$CheckView {
    void showRequestPhonePermissionsDialog(Function0 onConfirm, Function0 onCancel);
}
