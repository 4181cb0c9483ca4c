/*
 * Groups the discover and newsfeed cache settings as two optional nested objects. writeToParcel
 * emits a presence flag for each object and, when the object is present, lets it write its own
 * fields inline. Creator reads each flag and hands the parcel to the matching CREATOR, so the
 * write and read orders of all three classes must stay in step.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoCacheDto(
    @SerializedName("discover")
    val discover: AccountInfoCacheDiscoverDto? = null,
    @SerializedName("newsfeed")
    val newsfeed: AccountInfoCacheNewsfeedDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.discover == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.discover.writeToParcel(out, flags)
        }
        if (this.newsfeed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.newsfeed.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<AccountInfoCacheDto> {
        /**
         * A 0 flag skips the nested read entirely, so a cache with neither part is parcelled as
         * just 0, 0.
         */
        override fun createFromParcel(parcel: Parcel) = AccountInfoCacheDto(
            if (parcel.readInt() == 0) null else AccountInfoCacheDiscoverDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) AccountInfoCacheNewsfeedDto.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountInfoCacheDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoCacheDto> = Creator()
    }
}
