/*
 * Holds one name/value/rarity tag of an NFT item, filled from JSON by Gson and passed between
 * Android components as a Parcelable, where writeToParcel and Creator must handle the three
 * strings in the same order.
 */
package com.vk.api.generated.nft.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class NftItemTagDto(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("value")
    private val value: String? = null,
    @SerializedName("rarity")
    private val rarity: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The strings go out as name, value, rarity, and createFromParcel reads them back positionally
     * in that order, so reordering either side swaps fields silently.
     */
    override fun writeToParcel(dst: Parcel, flags: Int) = with(dst) {
        writeString(name)
        writeString(value)
        writeString(rarity)
    }

    public class Creator : Parcelable.Creator<NftItemTagDto> {
        override fun createFromParcel(parcel: Parcel) = NftItemTagDto(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<NftItemTagDto?> = kotlin.arrayOfNulls(size)
    }

    public companion object {
        /**
         * JvmField makes CREATOR a static Java field, where the Android Parcelable mechanism
         * expects to find it.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<NftItemTagDto> = Creator()
    }
}
