/*
 * Carries profiler settings: two required strings, a required probability and an optional error
 * probability. Gson reads them using the SerializedName keys, and they are parcelable on Android.
 * writeToParcel and CREATOR share one field order: type, pattern, probability, then a presence
 * flag and a value for the error probability. A change to one side must be mirrored in the other.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AccountInfoDownloadProfilerSettingsDto(
    @SerializedName("type")
    private val type: String,
    @SerializedName("pattern")
    private val pattern: String,
    @SerializedName("probability")
    private val probability: Float,
    @SerializedName("error_probability")
    private val errorProbability: Float?
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AccountInfoDownloadProfilerSettingsDto -> return false
            else -> {
                if (type != other.type) return false
                if (pattern != other.pattern) return false
                // Unlike ==, Float.compare treats NaN as equal to itself and 0.0f as greater than
                // -0.0f, which keeps equals consistent with Float.hashCode.
                if (java.lang.Float.compare(probability, other.probability) != 0) return false
                // The cast makes this compare boxed Floats with equals, which follows the same NaN
                // and signed-zero rules as Float.compare, so 0.0f and -0.0f count as different.
                if ((errorProbability as Any?) != other.errorProbability) return false
                return true
            }
        }
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + pattern.hashCode()
        result = 31 * result + probability.hashCode()
        // A null error probability adds 0 to the hash.
        result = 31 * result + (errorProbability?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountInfoDownloadProfilerSettingsDto(type=$type, pattern=$pattern, probability=$probability, errorProbability=$errorProbability)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(pattern)
        out.writeFloat(probability)
        // A flag of 0 marks null; a flag of 1 is followed by the float. For 0.25f the parcel holds
        // 1 then 0.25f, and for null it holds only 0.
        if (errorProbability == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(errorProbability)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoDownloadProfilerSettingsDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoDownloadProfilerSettingsDto {
            // The !! throws NullPointerException if the parcel holds a null string where type or
            // pattern belongs.
            val `object` = AccountInfoDownloadProfilerSettingsDto(
                type = parcel.readString()!!,
                pattern = parcel.readString()!!,
                probability = parcel.readFloat(),
                errorProbability = if (parcel.readInt() == 0) null else parcel.readFloat()
            )
            return `object`
        }

        override fun newArray(size: Int): Array<AccountInfoDownloadProfilerSettingsDto?> = arrayOfNulls(size)
    }
}
