/*
 * Picks the verification type with the smallest priority over every method in the response,
 * unavailable ones included, because nothing here filters the list. With equal priorities, the
 * earliest method wins.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse

internal object PriorityMethodFromResponse : (EcosystemGetVerificationMethodsResponse) -> VerificationMethodTypes {

    // throws NoSuchElementException when the response has no methods
    override fun invoke(it: EcosystemGetVerificationMethodsResponse): VerificationMethodTypes {
        return it.verificationMethods.minBy { method -> method.priority }.verificationType
    }
}
