/*
 * Holds newsfeed cache settings: an optional fetch limit, an optional ttl and an optional nested
 * smart-feed-merge object. The fields are parcelled in declaration order, each behind an int
 * presence flag, and the nested object writes itself inline after its flag. Creator reads them
 * back in the same order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoCacheNewsfeedDto(
    @SerializedName("fetch_items_limit")
    val fetchItemsLimit: Int? = null,
    @SerializedName("ttl")
    val ttl: Int? = null,
    @SerializedName("smart_feed_merge")
    val smartFeedMerge: AccountInfoCacheNewsfeedSmartFeedMergeDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.fetchItemsLimit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.fetchItemsLimit)
        }
        if (this.ttl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.ttl)
        }
        // Because the nested object comes last, its inline fields close this object's data, and
        // the reader must let its CREATOR finish before anything that follows is read.
        if (this.smartFeedMerge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.smartFeedMerge.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<AccountInfoCacheNewsfeedDto> {
        /**
         * For a limit of 20, a null ttl and no merge object, the parcel holds 1, 20, 0, 0, and the
         * arguments below read those four ints left to right.
         */
        override fun createFromParcel(parcel: Parcel) = AccountInfoCacheNewsfeedDto(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) AccountInfoCacheNewsfeedSmartFeedMergeDto.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountInfoCacheNewsfeedDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoCacheNewsfeedDto> = Creator()
    }
}
