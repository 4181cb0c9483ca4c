@file:JvmName("VerificationMethodTypesExt")

package com.vk.auth.verification.otp.method_selector.data

import com.vk.auth.verification.method_selection.api.MethodSelectorItem

/**
 * Verification methods the method selector offers; [apiName], the constant in lower case, is the
 * method's name in the verification-methods response.
 */
enum class VerificationMethodTypes {
    SMS,
    CALLRESET,
    CODEGEN,
    EMAIL,
    PASSKEY,
    PASSWORD,
    PUSH,
    RESERVE_CODE;

    val apiName: String get() = name.lowercase()
}

/** Extension form of [VerificationMethodTypesKt.mapToDomain]. */
fun MethodSelectorItem.VerificationType.mapToDomain(): VerificationMethodTypes = VerificationMethodTypesKt.mapToDomain(this)
