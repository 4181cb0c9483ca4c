package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Result of asking the server to validate a phone: the session id, how the code is delivered and
 * when it may be sent again.
 */
data class VkAuthValidatePhoneResult(
    val sid: String,
    val validationType: ValidationType?,
    @JvmField val timeToResendMs: Long,
    @JvmField val codeLength: Int,
    val phoneMask: String,
    @JvmField val email: String?,
    @JvmField val passkeyData: String?,
    val restoreUrl: String?,
    val externalId: String?
) : Parcelable {

    /**
     * Ways the code can reach the user; CodeStateUtils switches over their declaration order.
     */
    enum class ValidationType {
        VALIDATION_TYPE_SMS,
        VALIDATION_TYPE_CALL_RESET,
        VALIDATION_TYPE_VOICE_CALL,
        VALIDATION_TYPE_PUSH,
        VALIDATION_TYPE_EMAIL,
        VALIDATION_TYPE_PASSKEY
    }

    /**
     * A result without a session id can't lead to a code screen.
     */
    val isValid: Boolean
        get() = sid.isNotEmpty()

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sid)
        dest.writeInt(validationType?.ordinal ?: -1)
        dest.writeLong(timeToResendMs)
        dest.writeInt(codeLength)
        dest.writeString(phoneMask)
        dest.writeString(email)
        dest.writeString(passkeyData)
        dest.writeString(restoreUrl)
        dest.writeString(externalId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VkAuthValidatePhoneResult> = object : Parcelable.Creator<VkAuthValidatePhoneResult> {
            override fun createFromParcel(source: Parcel): VkAuthValidatePhoneResult =
                VkAuthValidatePhoneResult(
                    sid = source.readString().orEmpty(),
                    validationType = source.readInt().let { ValidationType.values().getOrNull(it) },
                    timeToResendMs = source.readLong(),
                    codeLength = source.readInt(),
                    phoneMask = source.readString().orEmpty(),
                    email = source.readString(),
                    passkeyData = source.readString(),
                    restoreUrl = source.readString(),
                    externalId = source.readString()
                )

            override fun newArray(size: Int): Array<VkAuthValidatePhoneResult?> = arrayOfNulls(size)
        }
    }
}
