package com.vk.superapp.api.contract

import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse
import io.reactivex.rxjava3.functions.Function

class GroupExternalSyntheticLambda0(
    val function: (Any?) -> Any?,
    val id: Int
) : Function<Any, Any> {

    // id picks the result type this shared adapter casts to
    override fun apply(o: Any): Any =
        when (id) {
            // A mismatched id fails only when this runs; List<*> checks the outer type, never the
            // elements.
            0 -> function.invoke(o) as List<*>
            else -> function.invoke(o) as SendOtpResponse
        }
}
