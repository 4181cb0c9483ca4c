/*
 * Holds an application context and an optional clipboard text value.
 */
package com.vk.auth.verification.otp.method_selector.clipboard

import android.content.Context

internal class OtpClipboardManager(val appContext: Context) {

    var clipboardText: String? = null

}
