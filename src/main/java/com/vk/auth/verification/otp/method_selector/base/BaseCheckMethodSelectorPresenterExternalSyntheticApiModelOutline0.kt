/*
 * Reads the MethodSelectorCodeState parcelable stored under "VkAuthLib_codeState" through the
 * class-typed getParcelable overload, which exists from Android API 33, giving null when absent.
 */
package com.vk.auth.verification.otp.method_selector.base

import android.os.Bundle
import com.vk.auth.verification.base.states.MethodSelectorCodeState

object BaseCheckMethodSelectorPresenterExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(bundle: Bundle): Any? {
        return bundle.getParcelable("VkAuthLib_codeState", MethodSelectorCodeState::class.java)
    }
}
