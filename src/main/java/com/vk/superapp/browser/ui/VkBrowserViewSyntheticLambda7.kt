package com.vk.superapp.browser.ui

import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import io.reactivex.rxjava3.functions.Function

// The class id selects the result type expected by the call site.
class VkBrowserViewSyntheticLambda7(private val function: (Any?) -> Any?, private val classId: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        // A result of another type throws ClassCastException, and so does null (Rx values are
        // never null). Ids other than 0 and 1 expect Boolean.
        return when (classId) {
            0 -> function.invoke(value) as CreateSubscriptionResult
            1 -> function.invoke(value) as SendOtpResponse
            else -> function.invoke(value) as Boolean
        }
    }
}
