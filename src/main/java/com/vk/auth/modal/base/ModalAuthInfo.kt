/*
 * Carries the details shown on a modal sign-in confirmation (the request, the service, the device,
 * the location and the user) and lets them travel through the Serializer stream format.
 * serializeTo writes the fields in a fixed sequence, and CREATOR reads them back in that same
 * sequence, so the two must change together. equals and hashCode cover all sixteen constructor
 * fields, so two instances built from the same data compare and hash alike.
 */
package com.vk.auth.modal.base

import com.vk.auth.ui.consent.ConsentScreenInfo
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.qr.ModalAuthFlowType

/**
 * serviceDomain, userName, userAvatar, browserName and scopeScreenInfo may be null; every other
 * String must be non-null, and CREATOR enforces that when reading.
 */
class ModalAuthInfo(
    val flowType: ModalAuthFlowType,
    val authCode: String,
    val authId: String,
    val serviceName: String,
    val serviceDomain: String?,
    val deviceName: String,
    val locationAuthName: String,
    val locationAuthMapUrl: String,
    val ipAddress: String,
    val userName: String?,
    val userAvatar: String?,
    val userPhone: String,
    val browserName: String?,
    val isOfficialApp: Boolean,
    val scopeScreenInfo: ConsentScreenInfo?,
    val isExternalCameraFlow: Boolean
) : Serializer.StreamParcelableAdapter() {

    /**
     * Same reference returns true at once and any other type returns false; after that each field
     * is compared with ==, which treats two nulls as equal and uses ConsentScreenInfo's own equals
     * for the nested value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ModalAuthInfo) return false

        if (flowType != other.flowType) return false
        if (authCode != other.authCode) return false
        if (authId != other.authId) return false
        if (serviceName != other.serviceName) return false
        if (serviceDomain != other.serviceDomain) return false
        if (deviceName != other.deviceName) return false
        if (locationAuthName != other.locationAuthName) return false
        if (locationAuthMapUrl != other.locationAuthMapUrl) return false
        if (ipAddress != other.ipAddress) return false
        if (userName != other.userName) return false
        if (userAvatar != other.userAvatar) return false
        if (userPhone != other.userPhone) return false
        if (browserName != other.browserName) return false
        if (isOfficialApp != other.isOfficialApp) return false
        if (scopeScreenInfo != other.scopeScreenInfo) return false
        if (isExternalCameraFlow != other.isExternalCameraFlow) return false

        return true
    }

    /**
     * Folds each field with the multiplier 31, seeded with the enum ordinal. Nullable fields go
     * through Kotlin's Any?.hashCode(), which gives 0 for null, and booleans add 1 or 0. For
     * example, with ordinal 1 and an authCode hash h, the second step gives 31 + h. A field added
     * to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = flowType.ordinal
        result = 31 * result + authCode.hashCode()
        result = 31 * result + authId.hashCode()
        result = 31 * result + serviceName.hashCode()
        result = 31 * result + serviceDomain.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + locationAuthName.hashCode()
        result = 31 * result + locationAuthMapUrl.hashCode()
        result = 31 * result + ipAddress.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userAvatar.hashCode()
        result = 31 * result + userPhone.hashCode()
        result = 31 * result + browserName.hashCode()
        result = 31 * result + (if (isOfficialApp) 1 else 0)
        result = 31 * result + scopeScreenInfo.hashCode()
        result = 31 * result + (if (isExternalCameraFlow) 1 else 0)
        return result
    }

    /**
     * This write order is the format: CREATOR reads exactly these values in this sequence.
     * Inserting, dropping or reordering a write without the matching read shifts every later
     * field. The flow type is stored by name, not by ordinal.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(flowType.name)
        s.writeString(authCode)
        s.writeString(authId)
        s.writeString(serviceName)
        s.writeString(serviceDomain)
        s.writeString(deviceName)
        s.writeString(locationAuthName)
        s.writeString(locationAuthMapUrl)
        s.writeString(ipAddress)
        s.writeString(userName)
        s.writeString(userAvatar)
        s.writeString(userPhone)
        s.writeString(browserName)
        // Booleans are written as a single byte, 1 or 0, and read back through readBoolean.
        s.writeByte((if (isOfficialApp) 1 else 0).toByte())
        // The nested consent info is written with writeParcelable and restored with
        // readParcelable, using ConsentScreenInfo's class loader.
        s.writeParcelable(scopeScreenInfo)
        s.writeByte((if (isExternalCameraFlow) 1 else 0).toByte())
    }

    override fun toString(): String {
        return "ModalAuthInfo(flowType=$flowType, authCode=$authCode, authId=$authId, serviceName=$serviceName, serviceDomain=$serviceDomain, deviceName=$deviceName, locationAuthName=$locationAuthName, locationAuthMapUrl=$locationAuthMapUrl, ipAddress=$ipAddress, userName=$userName, userAvatar=$userAvatar, userPhone=$userPhone, browserName=$browserName, isOfficialApp=$isOfficialApp, scopeScreenInfo=$scopeScreenInfo, isExternalCameraFlow=$isExternalCameraFlow)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<ModalAuthInfo>() {
            // valueOf throws IllegalArgumentException if the stored name no longer matches a
            // ModalAuthFlowType constant. Each !! throws NullPointerException if a field written
            // as non-null comes back null, while nullable fields are taken as read.
            override fun createFromSerializer(s: Serializer): ModalAuthInfo {
                return ModalAuthInfo(
                    flowType = ModalAuthFlowType.valueOf(s.readString()!!),
                    authCode = s.readString()!!,
                    authId = s.readString()!!,
                    serviceName = s.readString()!!,
                    serviceDomain = s.readString(),
                    deviceName = s.readString()!!,
                    locationAuthName = s.readString()!!,
                    locationAuthMapUrl = s.readString()!!,
                    ipAddress = s.readString()!!,
                    userName = s.readString(),
                    userAvatar = s.readString(),
                    userPhone = s.readString()!!,
                    browserName = s.readString(),
                    isOfficialApp = s.readBoolean(),
                    scopeScreenInfo = s.readParcelable(ConsentScreenInfo::class.java.classLoader),
                    isExternalCameraFlow = s.readBoolean(),
                )
            }

            // Array factory for the creator contract; every slot starts as null.
            override fun newArray(size: Int): Array<ModalAuthInfo?> = arrayOfNulls(size)
        }
    }
}
