/*
 * Holds a single button switch, read by Gson from enable_button and parcelled as one int.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoCacheNewsfeedSmartFeedMergeAppendDto(
    @SerializedName("enable_button")
    val enableButton: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // True goes out as 1 and false as 0; createFromParcel maps any non-zero int back to true,
        // so the value survives the round trip.
        out.writeInt(if (this.enableButton) 1 else 0)
    }

    class Creator : Parcelable.Creator<AccountInfoCacheNewsfeedSmartFeedMergeAppendDto> {
        override fun createFromParcel(parcel: Parcel) =
            AccountInfoCacheNewsfeedSmartFeedMergeAppendDto(parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<AccountInfoCacheNewsfeedSmartFeedMergeAppendDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoCacheNewsfeedSmartFeedMergeAppendDto> = Creator()
    }
}
