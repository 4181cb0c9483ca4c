/*
 * Holds a required vmoji flag and an optional background string, filled by Gson and passed through
 * an Android Parcel in the order isVmoji, background.
 */
package com.vk.api.generated.stickers.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickersPackLinkItemDto(
    @SerializedName("is_vmoji")
    val isVmoji: Boolean,
    @SerializedName("background")
    val background: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as the int 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (this.isVmoji) 1 else 0)
        // A null background passes through writeString and comes back as null from readString.
        out.writeString(this.background)
    }

    class Creator : Parcelable.Creator<StickersPackLinkItemDto> {
        override fun createFromParcel(parcel: Parcel): StickersPackLinkItemDto {
            return StickersPackLinkItemDto(
                isVmoji = parcel.readInt() != 0,
                background = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StickersPackLinkItemDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickersPackLinkItemDto> = Creator()
    }
}
