/*
 * Holds a short NFT collection summary with an optional name and an optional verified flag, which
 * Gson fills and Android passes around as a Parcelable. The name is written first and the flag
 * second, and createFromParcel must read them in that order.
 */
package com.vk.api.generated.nft.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.BooleanParcelWriter
import com.google.gson.annotations.SerializedName

data class NftCollectionShortDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("verified")
    val verified: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        // A leading 0 marks a missing flag
        verified.let {
            if (it == null) {
                writeInt(0)
            } else {
                // createFromParcel decodes this correctly only if the helper writes a nonzero int
                // followed by an int that is nonzero for true.
                BooleanParcelWriter.writeNullableBoolean(this, it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NftCollectionShortDto> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                NftCollectionShortDto(
                    name = readString(),
                    verified = readInt().let { if (it == 0) null else readInt() != 0 }
                )
            }

            override fun newArray(size: Int): Array<NftCollectionShortDto?> {
                return arrayOfNulls<NftCollectionShortDto?>(size)
            }
        }
    }
}
