/*
 * Returns the verification type of the method with the lowest priority value, and minBy keeps the
 * first of any ties: priorities 3, 1, 1 select the first method with priority 1.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod

object PriorityMethodFinder : (List<EcosystemVerificationMethod>) -> VerificationMethodTypes {

    // throws NoSuchElementException when the list is empty
    override fun invoke(methods: List<EcosystemVerificationMethod>): VerificationMethodTypes {
        return methods.minBy { it.priority }.verificationType
    }
}
