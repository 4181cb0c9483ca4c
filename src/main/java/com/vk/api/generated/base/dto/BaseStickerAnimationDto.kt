/*
 * Holds one sticker animation's type and URL as parsed by Gson, and carries it across Android
 * Parcels. writeToParcel writes a presence int before the optional type, then the url string.
 * CREATOR.createFromParcel reads these back in the same order, so the two methods must change
 * together. The nested enum parcels itself by its constant name.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BaseStickerAnimationDto(
    @SerializedName("type")
    val type: TypeDto? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            type.writeToParcel(this, flags)
        }
        writeString(url)
    }

    enum class TypeDto() : Parcelable {
        @SerializedName("light")
        LIGHT,

        @SerializedName("dark")
        DARK;

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<TypeDto> {
            /**
             * valueOf throws if the string read is not the name of a constant, and the !! throws
             * if that string is null.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<TypeDto>(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<BaseStickerAnimationDto> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            BaseStickerAnimationDto(
                type = if (readInt() == 0) null else TypeDto.CREATOR.createFromParcel(parcel),
                url = readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BaseStickerAnimationDto>(size)
    }
}
