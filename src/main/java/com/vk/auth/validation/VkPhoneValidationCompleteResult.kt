package com.vk.auth.validation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a phone validation ended: [Public] and [Internal] carry the validated phone, [Internal] also
 * the sid and hash that auth goes on with; [Skip] means the user skipped it. Parcelable, so a
 * pending result can wait in saved state.
 */
sealed class VkPhoneValidationCompleteResult(open val phone: String) : Parcelable {

    @Parcelize
    class Public(override val phone: String) : VkPhoneValidationCompleteResult(phone)

    @Parcelize
    class Internal(override val phone: String, val sid: String, val hash: String?) :
        VkPhoneValidationCompleteResult(phone)

    @Parcelize
    object Skip : VkPhoneValidationCompleteResult("")
}
