/*
 * Combines the optional profile, authorization info and status code of a QR lookup; equality
 * relies on the nested classes' own equals, and a null part hashes as 0.
 */
package com.vk.superapp.api.dto.qr

internal class QrInfoResponse(
    val profile: Profile?,
    val authInfo: AuthInfo?,
    val status: Int?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrInfoResponse) return false

        if (profile != other.profile) return false
        if (authInfo != other.authInfo) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = (profile?.hashCode() ?: 0)
        result = 31 * result + (authInfo?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QrInfoResponse(profile=$profile, authClientInfo=$authInfo, status=$status)"
    }
}
