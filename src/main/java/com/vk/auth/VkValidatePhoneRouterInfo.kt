/*
 * Carries the data for routing to phone validation: a session id, verification screen data,
 * optional libverify data, auth meta info, an optional forced password and a flag to kill the
 * previous auth. Equality and hashing cover all six fields. The object is written to and read back
 * from a Serializer stream. serializeTo and CREATOR must list the fields in the same order and
 * with the same types, because the stream stores no field names.
 */
package com.vk.auth

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.core.serialize.Serializer

class VkValidatePhoneRouterInfo @JvmOverloads constructor(
    val killPreviousAuth: Boolean,
    val verificationScreenData: VerificationScreenData,
    val sid: String,
    val libverifyScreenData: LibverifyScreenData?,
    val authMetaInfo: VkAuthMetaInfo,
    val forcedPassword: String? = null
) : Serializer.StreamParcelableAdapter() {

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkValidatePhoneRouterInfo) return false

        if (killPreviousAuth != other.killPreviousAuth) return false
        if (verificationScreenData != other.verificationScreenData) return false
        if (sid != other.sid) return false
        if (libverifyScreenData != other.libverifyScreenData) return false
        if (authMetaInfo != other.authMetaInfo) return false
        if (forcedPassword != other.forcedPassword) return false

        return true
    }

    final override fun hashCode(): Int {
        // A Boolean hashes as 1 or 0, and a null optional field adds 0, which matches the
        // null-tolerant comparisons in equals.
        var result = if (killPreviousAuth) 1 else 0
        result = 31 * result + verificationScreenData.hashCode()
        result = 31 * result + sid.hashCode()
        result = 31 * result + (libverifyScreenData?.hashCode() ?: 0)
        result = 31 * result + authMetaInfo.hashCode()
        result = 31 * result + (forcedPassword?.hashCode() ?: 0)
        return result
    }

    final override fun serializeTo(serializer: Serializer) = serializer.run {
        // libverifyScreenData and forcedPassword may be written as null, and the reader accepts
        // null for exactly those two fields.
        writeBoolean(killPreviousAuth)
        writeParcelable(verificationScreenData)
        writeString(sid)
        writeParcelable(libverifyScreenData)
        writeParcelable(authMetaInfo)
        writeString(forcedPassword)
    }

    final override fun toString(): String {
        return "VkValidatePhoneRouterInfo(" +
                "killPreviousAuth=$killPreviousAuth, " +
                "verificationScreenData=$verificationScreenData, " +
                "sid=$sid, " +
                "libverifyScreenData=$libverifyScreenData, " +
                "authMetaInfo=$authMetaInfo, " +
                "forcedPassword=$forcedPassword" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkValidatePhoneRouterInfo>() {
            override fun createFromSerializer(serializer: Serializer): VkValidatePhoneRouterInfo = serializer.run {
                // The !! on verificationScreenData, sid and authMetaInfo throws
                // NullPointerException if the stream holds null for any of them.
                VkValidatePhoneRouterInfo(
                    killPreviousAuth = readBoolean(),
                    verificationScreenData = readParcelable<VerificationScreenData>()!!,
                    sid = readString()!!,
                    libverifyScreenData = readParcelable<LibverifyScreenData>(),
                    authMetaInfo = readParcelable<VkAuthMetaInfo>()!!,
                    forcedPassword = readString()
                )
            }

            override fun newArray(size: Int): Array<VkValidatePhoneRouterInfo?> = arrayOfNulls(size)
        }
    }
}
