/*
 * Carries what a check-access screen needs: SAT token, phone mask, and the fullscreen and
 * access-factor flags. It writes this data to the library's Serializer stream and restores it from
 * that stream. Fields go out in the order satToken, isFullscreen, phoneMask, requestAccessFactor,
 * with each boolean as a 1 or 0 byte, and CREATOR reads them back in that same order.
 */
package com.vk.auth.verification.checkaccess

import com.vk.core.serialize.Serializer

data class VkCheckAccessRequiredData(
    val satToken: String?,
    val phoneMask: String?,
    val isFullscreen: Boolean,
    val requestAccessFactor: Boolean,
) : Serializer.StreamParcelable {

    override fun describeContents(): Int = 0

    /**
     * This order is the stream format. If it changes without a matching change in
     * createFromSerializer, values are read into the wrong fields.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(satToken)
        s.writeByte(
            if (isFullscreen) {
                1
            } else {
                0
            }
        )
        s.writeString(phoneMask)
        s.writeByte(
            if (requestAccessFactor) {
                1
            } else {
                0
            }
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkCheckAccessRequiredData) return false

        if (satToken != other.satToken) return false
        if (isFullscreen != other.isFullscreen) return false
        if (phoneMask != other.phoneMask) return false
        if (requestAccessFactor != other.requestAccessFactor) return false

        return true
    }

    override fun hashCode(): Int {
        // A null string hashes to 0 through Kotlin's nullable hashCode, so null tokens and masks
        // are handled. For example, null token, isFullscreen true, null mask and false flag give
        // 1, then 31, then 961.
        var result = satToken.hashCode()
        result = 31 * result + (if (isFullscreen) 1 else 0)
        result = 31 * result + phoneMask.hashCode()
        result = 31 * result + (if (requestAccessFactor) 1 else 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkCheckAccessRequiredData> = object : Serializer.Creator<VkCheckAccessRequiredData>() {
            override fun newArray(size: Int): Array<VkCheckAccessRequiredData?> = arrayOfNulls(size)

            override fun createFromSerializer(s: Serializer): VkCheckAccessRequiredData {
                // Named arguments follow the write order, and readBoolean reads the flag bytes
                // written by serializeTo.
                return VkCheckAccessRequiredData(
                    satToken = s.readString(),
                    isFullscreen = s.readBoolean(),
                    phoneMask = s.readString(),
                    requestAccessFactor = s.readBoolean(),
                )
            }
        }
    }

    override fun toString(): String {
        return "VkCheckAccessRequiredData(satToken=$satToken, isFullscreen=$isFullscreen, phoneMask=$phoneMask, requestAccessFactor=$requestAccessFactor)"
    }
}
