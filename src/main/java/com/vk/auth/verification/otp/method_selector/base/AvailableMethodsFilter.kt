/*
 * Reduces a verification-methods response to the methods that are flagged available and whose time
 * mark has been reached, keeping their order in the response.
 */
package com.vk.auth.verification.otp.method_selector.base

import android.os.SystemClock
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod

internal object AvailableMethodsFilter : (EcosystemGetVerificationMethodsResponse) -> List<EcosystemVerificationMethod> {

    override fun invoke(response: EcosystemGetVerificationMethodsResponse): List<EcosystemVerificationMethod> {
        val arrayList = ArrayList<EcosystemVerificationMethod>()
        for (method in response.verificationMethods) {
            // elapsedRealtime counts milliseconds since boot, including deep sleep, so
            // expiresAtMillis is compared on that clock: a mark of 5000 passes once the clock
            // reads 5000 or more.
            val currentRealtime = SystemClock.elapsedRealtime()
            // keeps only methods that are available and whose time mark has been reached
            if (method.available && currentRealtime >= method.expiresAtMillis) {
                arrayList.add(method)
            }
        }
        return arrayList
    }
}
