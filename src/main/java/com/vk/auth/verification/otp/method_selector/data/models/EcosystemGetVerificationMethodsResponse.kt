/*
 * Data model wrapping the list of ecosystem verification methods from a response.
 */
package com.vk.auth.verification.otp.method_selector.data.models

internal data class EcosystemGetVerificationMethodsResponse(val verificationMethods: List<EcosystemVerificationMethod>)
