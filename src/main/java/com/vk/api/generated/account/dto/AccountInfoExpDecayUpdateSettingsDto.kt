/*
 * Holds two optional tuning values, a base period and an inactive progression common ratio, which
 * default to null when absent. Gson reads them using the SerializedName keys, and they are
 * parcelable on Android. Each field is written as a presence flag, followed by the value only if
 * present. CREATOR reads the flags and values in the same order, so both sides must change
 * together.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param basePeriod - base period
 * @param inactiveProgressionCommonRatio - inactive progression common ratio
 */
class AccountInfoExpDecayUpdateSettingsDto(
    @SerializedName("base_period")
    private val basePeriod: Int? = null,
    @SerializedName("inactive_progression_common_ratio")
    private val inactiveProgressionCommonRatio: Float? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AccountInfoExpDecayUpdateSettingsDto -> return false
            else -> {
                if (basePeriod != other.basePeriod) return false
                // Boxed Float equality treats NaN as equal to NaN but 0.0f and -0.0f as different,
                // which keeps it in line with Float.hashCode.
                if ((inactiveProgressionCommonRatio as Any?) != other.inactiveProgressionCommonRatio) return false
                return true
            }
        }
    }

    override fun hashCode(): Int {
        // For a basePeriod of 10 and a null ratio, the hash is 31 * 10 + 0 = 310.
        var result = basePeriod ?: 0
        result = 31 * result + (inactiveProgressionCommonRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountInfoExpDecayUpdateSettingsDto(basePeriod=$basePeriod, inactiveProgressionCommonRatio=$inactiveProgressionCommonRatio)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, a basePeriod of 5 with a null ratio writes 1, 5, 0. The reader sees flag 1
        // and reads 5, then sees flag 0 and leaves the ratio null.
        if (basePeriod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(basePeriod)
        }
        if (inactiveProgressionCommonRatio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(inactiveProgressionCommonRatio)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoExpDecayUpdateSettingsDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoExpDecayUpdateSettingsDto {
            // Each flag is read just before its value, so the argument order here must follow
            // writeToParcel.
            val `object` = AccountInfoExpDecayUpdateSettingsDto(
                basePeriod = if (parcel.readInt() == 0) null else parcel.readInt(),
                inactiveProgressionCommonRatio = if (parcel.readInt() == 0) null else parcel.readFloat()
            )
            return `object`
        }

        override fun newArray(size: Int): Array<AccountInfoExpDecayUpdateSettingsDto?> = arrayOfNulls(size)
    }
}
