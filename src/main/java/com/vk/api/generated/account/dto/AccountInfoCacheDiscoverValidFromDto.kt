/*
 * Holds two optional counts, posts and categories, mapped by Gson from their JSON keys. Each count
 * is parcelled as a presence flag followed by the value only when it is present.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoCacheDiscoverValidFromDto(
    @SerializedName("posts")
    val posts: Int? = null,
    @SerializedName("categories")
    val categories: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * For posts 3 and categories null, the output is 1, 3, 0, which createFromParcel reads back as
     * the same pair.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.posts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.posts)
        }
        if (this.categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.categories)
        }
    }

    /**
     * The second argument uses != 0 with its branches swapped, which is the same test as the
     * first: a 0 flag yields null without reading a value.
     */
    class Creator : Parcelable.Creator<AccountInfoCacheDiscoverValidFromDto> {
        override fun createFromParcel(parcel: Parcel) = AccountInfoCacheDiscoverValidFromDto(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountInfoCacheDiscoverValidFromDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoCacheDiscoverValidFromDto> = Creator()
    }
}
