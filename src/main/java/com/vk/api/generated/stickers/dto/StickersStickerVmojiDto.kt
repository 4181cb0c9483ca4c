/*
 * Wraps one required character ID string from JSON and copies it through an Android Parcel as a
 * single string.
 */
package com.vk.api.generated.stickers.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Sticker VMoji character data.
 */
data class StickersStickerVmojiDto(
    @SerializedName("character_id")
    val characterId: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.characterId)
    }

    class Creator : Parcelable.Creator<StickersStickerVmojiDto> {
        override fun createFromParcel(parcel: Parcel): StickersStickerVmojiDto {
            // characterId is non-null, so the !! on the read string throws NullPointerException if
            // the parcel holds a null in its place.
            return StickersStickerVmojiDto(
                characterId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StickersStickerVmojiDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickersStickerVmojiDto> = Creator()
    }
}
