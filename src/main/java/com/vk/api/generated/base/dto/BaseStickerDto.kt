/*
 * Describes a sticker with its images, animations and rendering details for Gson, and flattens it
 * into an Android Parcel field by field. Most nullable fields are written as a 0/1 presence int
 * followed by the value, and each list adds a size int and then its elements. createFromParcel
 * rebuilds the object by reading in exactly the order of writing. Adding, removing or reordering a
 * field in one method without the other misaligns every later read.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.stickers.dto.StickersImageConfigContextDto
import com.vk.api.generated.stickers.dto.StickersStickerRenderDto
import com.vk.api.generated.stickers.dto.StickersStickerVmojiDto

data class BaseStickerDto(
    @SerializedName("sticker_id")
    val stickerId: Int? = null,
    @SerializedName("product_id")
    val productId: Int? = null,
    @SerializedName("images")
    val images: List<BaseImageDto>? = null,
    @SerializedName("images_with_background")
    val imagesWithBackground: List<BaseImageDto>? = null,
    @SerializedName("animation_url")
    val animationUrl: String? = null,
    @SerializedName("animations")
    val animations: List<BaseStickerAnimationDto>? = null,
    @SerializedName("is_allowed")
    val isAllowed: Boolean? = null,
    @SerializedName("render")
    val render: StickersStickerRenderDto? = null,
    @SerializedName("vmoji")
    val vmoji: StickersStickerVmojiDto? = null,
    @SerializedName("image_config_context")
    val imageConfigContext: StickersImageConfigContextDto? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // For example, a stickerId of 42 writes 1 then 42, while null writes only 0 and the reader
        // skips the value read.
        if (stickerId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(stickerId)
        }
        if (productId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(productId)
        }
        if (images == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(images.size)
            for (item in images) {
                writeParcelable(item, flags)
            }
        }
        if (imagesWithBackground == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(imagesWithBackground.size)
            for (item in imagesWithBackground) {
                writeParcelable(item, flags)
            }
        }
        // animationUrl has no presence int because writeString already encodes null, and
        // readString returns it.
        writeString(animationUrl)
        if (animations == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(animations.size)
            for (item in animations) {
                // Animations are written without a class header, so the reader calls
                // BaseStickerAnimationDto.CREATOR directly instead of readParcelable.
                item.writeToParcel(this, flags)
            }
        }
        if (isAllowed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The Boolean is stored as an int: true becomes 1 and false becomes 0, and the reader
            // turns any nonzero value back into true.
            writeInt(if (isAllowed) 1 else 0)
        }
        if (render == null) {
            writeInt(0)
        } else {
            writeInt(1)
            render.writeToParcel(this, flags)
        }
        // vmoji relies on writeParcelable to mark null itself, so it gets no presence int here and
        // is read back with readParcelable.
        writeParcelable(vmoji, flags)
        if (imageConfigContext == null) {
            writeInt(0)
        } else {
            writeInt(1)
            imageConfigContext.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BaseStickerDto> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            BaseStickerDto(
                stickerId = if (readInt() == 0) null else readInt(),
                productId = if (readInt() == 0) null else readInt(),
                images = if (readInt() == 0) null else {
                    val size = readInt()
                    val list = ArrayList<BaseImageDto>(size)
                    repeat(size) {
                        // The !! throws if an element comes back null, and this class's class
                        // loader is used to resolve the element type.
                        list.add(readParcelable<BaseImageDto>(BaseStickerDto::class.java.classLoader)!!)
                    }
                    list
                },
                imagesWithBackground = if (readInt() == 0) null else {
                    val size = readInt()
                    val list = ArrayList<BaseImageDto>(size)
                    repeat(size) {
                        list.add(readParcelable<BaseImageDto>(BaseStickerDto::class.java.classLoader)!!)
                    }
                    list
                },
                animationUrl = readString(),
                animations = if (readInt() == 0) null else {
                    val size = readInt()
                    val list = ArrayList<BaseStickerAnimationDto>(size)
                    repeat(size) {
                        list.add(BaseStickerAnimationDto.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                isAllowed = if (readInt() == 0) null else readInt() != 0,
                render = if (readInt() == 0) null else StickersStickerRenderDto.CREATOR.createFromParcel(parcel),
                vmoji = readParcelable<StickersStickerVmojiDto>(BaseStickerDto::class.java.classLoader),
                imageConfigContext = if (readInt() != 0) StickersImageConfigContextDto.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BaseStickerDto>(size)
    }
}
