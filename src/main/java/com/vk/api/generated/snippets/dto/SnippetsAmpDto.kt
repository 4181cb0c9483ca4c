/*
 * Holds an optional URL, view count, favorite flag, title and caption that Gson fills from the
 * matching JSON keys, and copies them through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, url, views, isFavorite,
 * title, caption, because the parcel stores no field names.
 */
package com.vk.api.generated.snippets.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param [views] - Views number.
 * @param [isFavorite] - Is favorite information.
 */
data class SnippetsAmpDto(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("views")
    val views: Int? = null,
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("caption")
    val caption: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, views = 12 with isFavorite = null writes the ints 1, 12 and then 0. The reader
     * sees flag 1, reads 12, then sees flag 0 and leaves isFavorite null without reading any
     * further.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.url)
        // nullable values are written as a presence flag followed by the value
        if (this.views == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.views)
        }
        if (this.isFavorite == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isFavorite) 1 else 0)
        }
        out.writeString(this.title)
        out.writeString(this.caption)
    }

    class Creator : Parcelable.Creator<SnippetsAmpDto> {
        override fun createFromParcel(parcel: Parcel): SnippetsAmpDto {
            // Named arguments are evaluated in the order they are written here, and that order
            // keeps the reads aligned with writeToParcel.
            return SnippetsAmpDto(
                url = parcel.readString(),
                views = if (parcel.readInt() == 0) null else parcel.readInt(),
                isFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                title = parcel.readString(),
                caption = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SnippetsAmpDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnippetsAmpDto> = Creator()
    }
}
