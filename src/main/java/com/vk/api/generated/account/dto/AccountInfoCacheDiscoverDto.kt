/*
 * Holds optional preload counts and an optional nested validity object for the discover cache,
 * filled by Gson from the JSON keys. Each field is parcelled as an int presence flag, 0 for null
 * and 1 for present, followed by the value only when it is present. Creator reads the flags and
 * values back in the same order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoCacheDiscoverDto(
    @SerializedName("preload")
    val preload: Int? = null,
    @SerializedName("preload_not_seen")
    val preloadNotSeen: Int? = null,
    @SerializedName("valid_from")
    val validFrom: AccountInfoCacheDiscoverValidFromDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.preload == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.preload)
        }
        if (this.preloadNotSeen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.preloadNotSeen)
        }
        if (this.validFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its own fields inline right after the flag, so its CREATOR
            // must consume exactly those fields before anything else is read.
            this.validFrom.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<AccountInfoCacheDiscoverDto> {
        /**
         * Kotlin evaluates the arguments left to right, so each flag is read just before its
         * value. For preload 5 with both other fields null, the parcel holds 1, 5, 0, 0.
         */
        override fun createFromParcel(parcel: Parcel) = AccountInfoCacheDiscoverDto(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) AccountInfoCacheDiscoverValidFromDto.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountInfoCacheDiscoverDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoCacheDiscoverDto> = Creator()
    }
}
