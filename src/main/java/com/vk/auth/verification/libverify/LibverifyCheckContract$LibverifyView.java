/*
 * Libverify check view that can also show a phone-permissions request dialog, which takes two
 * no-argument Kotlin callbacks.
 */
package com.vk.auth.verification.libverify;

import com.vk.auth.verification.base.CheckContract;

import kotlin.jvm.functions.Function0;

public interface LibverifyCheckContract$LibverifyView extends CheckContract.CheckView {
    void showRequestPhonePermissionsDialog(Function0 function0, Function0 function02);
}
