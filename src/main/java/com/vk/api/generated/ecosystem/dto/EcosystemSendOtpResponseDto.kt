/*
 * Carries the reply to sending a one-time code (status, code length, sid and info) and writes it
 * to and reads it from Android Parcels. The parcel order is status, sid, codeLength, info, which
 * differs from the constructor order, and createFromParcel reads it back with named arguments in
 * that same order.
 */
package com.vk.api.generated.ecosystem.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class EcosystemSendOtpResponseDto(
    @SerializedName("status")
    private val status: Int,
    @SerializedName("code_length")
    val codeLength: Int,
    @SerializedName("sid")
    private val sid: String,
    @SerializedName("info")
    val info: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Folds the four fields with a multiplier of 31 in the order status, sid, codeLength, info, so
     * objects that data-class equals treats as equal hash alike.
     */
    override fun hashCode(): Int {
        var result = status
        result = 31 * result + sid.hashCode()
        result = 31 * result + codeLength
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String =
        "EcosystemSendOtpResponseDto(status=$status, sid=$sid, codeLength=$codeLength, info=$info)"

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(status)
        // Changing this order requires the same change in createFromParcel, or the Int and String
        // reads fall out of step.
        writeString(sid)
        writeInt(codeLength)
        writeString(info)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EcosystemSendOtpResponseDto> = object :
                Parcelable.Creator<EcosystemSendOtpResponseDto> {
            override fun createFromParcel(parcel: Parcel): EcosystemSendOtpResponseDto = with(parcel) {
                EcosystemSendOtpResponseDto(
                    status = readInt(),
                    sid = readString()!!,
                    codeLength = readInt(),
                    info = readString()!!
                )
            }

            override fun newArray(size: Int): Array<EcosystemSendOtpResponseDto?> = arrayOfNulls(size)
        }
    }
}
