/*
 * Holds two required adult flags, one taken from the profile and one for confirmation. Gson reads
 * them using the SerializedName keys, and they are passed as a Parcelable. Each Boolean is written
 * as the int 1 or 0 and read back as true when nonzero, in the same order on both sides.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AccountInfoMarketAdult18plusDto(
    @SerializedName("is_adult_by_profile")
    private val isAdultByProfile: Boolean,
    @SerializedName("is_adult_confirm")
    private val isAdultConfirm: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AccountInfoMarketAdult18plusDto -> return false
            else -> {
                if (isAdultByProfile != other.isAdultByProfile) return false
                if (isAdultConfirm != other.isAdultConfirm) return false
                return true
            }
        }
    }

    override fun hashCode(): Int {
        // Booleans hash as 1 or 0, so the four combinations give 0, 1, 31 and 32.
        var result = if (isAdultByProfile) 1 else 0
        result = 31 * result + (if (isAdultConfirm) 1 else 0)
        return result
    }

    override fun toString(): String = "AccountInfoMarketAdult18plusDto(isAdultByProfile=$isAdultByProfile, isAdultConfirm=$isAdultConfirm)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // isAdultByProfile must stay first because createFromParcel reads by position alone.
        out.writeInt(if (isAdultByProfile) 1 else 0)
        out.writeInt(if (isAdultConfirm) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoMarketAdult18plusDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoMarketAdult18plusDto {
            // Any nonzero int becomes true, so only 0 decodes as false.
            val `object` = AccountInfoMarketAdult18plusDto(
                isAdultByProfile = parcel.readInt() != 0,
                isAdultConfirm = parcel.readInt() != 0
            )
            return `object`
        }

        override fun newArray(size: Int): Array<AccountInfoMarketAdult18plusDto?> = arrayOfNulls(size)
    }
}
