/*
 * Describes one album cover image: its URL, its size and optional padding, id and theme, read from
 * JSON through SerializedName and passed as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, and each nullable non-string field is
 * preceded by an int presence flag.
 */
package com.vk.api.generated.video.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BasePropertyExistsDto

/**
 * @param url - Image URL
 * @param width - Image width
 * @param height - Image height
 * @param id - album cover id
 * @param theme - Cover theme
 */
data class VideoVideoImageDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("with_padding")
    val withPadding: BasePropertyExistsDto? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("theme")
    val theme: ThemeDto? = null
) : Parcelable {
    /**
     * The field order here must match createFromParcel exactly, since the parcel stores values by
     * position only.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(width)
        out.writeInt(height)
        // withPadding calls its own writeToParcel after the flag instead of using writeParcelable,
        // so the reader must call BasePropertyExistsDto.CREATOR directly after the same flag.
        if (withPadding == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            withPadding.writeToParcel(out, flags)
        }
        // A null id is stored by writeString itself, so it needs no flag.
        out.writeString(id)
        if (theme == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            theme.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    enum class ThemeDto : Parcelable {
        @SerializedName("light")
        LIGHT,

        @SerializedName("dark")
        DARK;

        /**
         * The theme is written as its constant name, for example "DARK", and is read back with
         * valueOf.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ThemeDto> {
            /**
             * An unknown name throws IllegalArgumentException, and a null string fails the !!.
             */
            override fun createFromParcel(parcel: Parcel): ThemeDto = ThemeDto.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ThemeDto?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoVideoImageDto> {
        /**
         * A null url in the parcel throws at the !!. A 0 flag for withPadding or theme restores
         * null, and any other value reads the nested object.
         */
        override fun createFromParcel(parcel: Parcel): VideoVideoImageDto = VideoVideoImageDto(
            url = parcel.readString()!!,
            width = parcel.readInt(),
            height = parcel.readInt(),
            withPadding = when (parcel.readInt()) {
                0 -> null
                else -> BasePropertyExistsDto.CREATOR.createFromParcel(parcel)
            },
            id = parcel.readString(),
            theme = when (parcel.readInt()) {
                0 -> null
                else -> ThemeDto.CREATOR.createFromParcel(parcel)
            }
        )

        /**
         * Allocates a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<VideoVideoImageDto?> = arrayOfNulls(size)
    }
}
