/*
 * Groups a story's clickable stickers with the story's original height and width, as parsed from
 * JSON by Gson. writeToParcel hands each sticker to that sticker's own writeToParcel, and the
 * Creator reads them back through StoriesClickableStickerDto.CREATOR, so both sides rely on that
 * class keeping one layout. Height and width follow the list, so they can be read only after every
 * sticker has been consumed.
 */
package com.vk.api.generated.stories.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoriesClickableStickersDto(
    @SerializedName("clickable_stickers")
    val clickableStickers: List<StoriesClickableStickerDto>,
    /**
     * Field corresponds to the story's original height.
     */
    @SerializedName("original_height")
    val originalHeight: Int,
    /**
     * Field corresponds to the story's original width.
     */
    @SerializedName("original_width")
    val originalWidth: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each sticker
        parcel.writeInt(clickableStickers.size)
        // Stickers are written one after another with no per-item marker, so the size written just
        // before is the only way the reader knows where the list ends.
        for (sticker in clickableStickers) {
            sticker.writeToParcel(parcel, flags)
        }
        parcel.writeInt(originalHeight)
        parcel.writeInt(originalWidth)
    }

    class Creator : Parcelable.Creator<StoriesClickableStickersDto> {
        override fun createFromParcel(parcel: Parcel): StoriesClickableStickersDto? {
            val size = parcel.readInt()
            // The list is sized to the count just read. For 2 stickers the loop runs for index 0
            // and 1, then stops at 2.
            val stickers = ArrayList<StoriesClickableStickerDto>(size)
            var index = 0
            while (index != size) {
                stickers.add(StoriesClickableStickerDto.CREATOR.createFromParcel(parcel))
                index++
            }
            // Height is read before width, mirroring the write order. For example, height 1920
            // then width 1080 come back into the same fields.
            return StoriesClickableStickersDto(
                stickers,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StoriesClickableStickersDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesClickableStickersDto> = Creator()
    }
}
