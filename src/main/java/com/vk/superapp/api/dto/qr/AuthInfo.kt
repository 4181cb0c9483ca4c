/*
 * Groups the domain, device, optional client and flow type of a pending authorization under its
 * id, with value equality across all five fields.
 */
package com.vk.superapp.api.dto.qr

class AuthInfo(
    val domain: String,
    val device: DeviceInfo,
    val clientInfo: ClientInfo?,
    val flowType: ModalAuthFlowType,
    val authId: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthInfo) return false

        if (domain != other.domain) return false
        if (device != other.device) return false
        if (clientInfo != other.clientInfo) return false
        if (flowType != other.flowType) return false
        if (authId != other.authId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = 31 * result + device.hashCode()
        result = 31 * result + (clientInfo?.hashCode() ?: 0)
        // Hashes the flow type by ordinal, which is the same for the same constant and so agrees
        // with the equality check; an absent clientInfo adds 0.
        result = 31 * result + flowType.ordinal
        result = 31 * result + authId.hashCode()
        return result
    }

    override fun toString() =
        "AuthInfo(domain=$domain, device=$device, clientInfo=$clientInfo, flowType=$flowType, authId=$authId)"
}
