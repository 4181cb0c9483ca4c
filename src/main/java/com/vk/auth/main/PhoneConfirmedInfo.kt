/*
 * Bundles a verification screen's data, a confirm response, an actions delegate and a next step
 * into one value, with equality, hashing and text output written out by hand over all four fields.
 */
package com.vk.auth.main

import com.vk.auth.screendata.VerificationScreenData
import com.vk.superapp.api.dto.auth.NextStep
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse

internal class PhoneConfirmedInfo(
    val verificationScreenData: VerificationScreenData,
    val vkAuthConfirmResponse: VkAuthConfirmResponse,
    val authDelegate: VkAuthActionsDelegate,
    val nextStep: NextStep
) {
    /**
     * Equal only when the other object is a PhoneConfirmedInfo whose four fields each compare
     * equal by their own equals; the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneConfirmedInfo) return false

        if (verificationScreenData != other.verificationScreenData) return false
        if (vkAuthConfirmResponse != other.vkAuthConfirmResponse) return false
        if (authDelegate != other.authDelegate) return false
        if (nextStep != other.nextStep) return false

        return true
    }

    /**
     * Folds field hashes a, b, c, d in declaration order as ((a*31+b)*31+c)*31+d, wrapping on Int
     * overflow, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = verificationScreenData.hashCode()
        result = 31 * result + vkAuthConfirmResponse.hashCode()
        result = 31 * result + authDelegate.hashCode()
        result = 31 * result + nextStep.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhoneConfirmedInfo(verificationScreenData=$verificationScreenData, vkAuthConfirmResponse=$vkAuthConfirmResponse, " +
                "authDelegate=$authDelegate, nextStep=$nextStep)"
    }
}
