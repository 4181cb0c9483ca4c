/*
 * Adapts a Kotlin function to RxJava's Function so it can be handed to operators. apply passes its
 * input to the function unchanged and casts the result to the type that id selects.
 */
package com.vk.superapp.api.contract

import android.graphics.Bitmap
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.superapp.api.dto.email.EmailCreationResponse
import io.reactivex.rxjava3.functions.Function

class EmailExternalSyntheticLambda0(
    val function: (Any?) -> Any?,
    val id: Int
) : Function<Any, Any> {

    // id picks the result type this shared adapter casts to
    override fun apply(o: Any): Any =
        when (id) {
            // Any id other than 0 or 1 falls through to the Bitmap cast. A result of another type
            // throws ClassCastException.
            0 -> function.invoke(o) as EmailCreationResponse
            1 -> function.invoke(o) as EcosystemGetVerificationMethodsResponse
            else -> function.invoke(o) as Bitmap
        }
}
