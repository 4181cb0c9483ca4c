/*
 * Holds sticker rendering data, namely a list of images, an optional ID and optional stub and
 * rendering flags, parsed by Gson and copied through an Android Parcel. Writing and reading both
 * go in the order images, id, isStub, isRendering. Each image is written with writeParcelable,
 * which records its class name, so the reader passes a class loader to readParcelable to rebuild
 * it.
 */
package com.vk.api.generated.stickers.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

/**
 * Information for rendering the sticker
 */
data class StickersStickerRenderDto(
    @SerializedName("images")
    val images: List<BaseImageDto>,
    @SerializedName("id")
    val id: String?,
    @SerializedName("is_stub")
    val isStub: Boolean?,
    @SerializedName("is_rendering")
    val isRendering: Boolean?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // list size first, then the items
        out.writeInt(this.images.size)
        for (v in this.images) {
            out.writeParcelable(v, flags)
        }
        out.writeString(this.id)
        // nullable values are written as a presence flag followed by the value
        if (this.isStub == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isStub) 1 else 0)
        }
        if (this.isRendering == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isRendering) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<StickersStickerRenderDto> {
        override fun createFromParcel(parcel: Parcel): StickersStickerRenderDto {
            // Each nullable Boolean reads its flag first. For example, isStub = false writes 1, 0,
            // which reads back as flag 1 and then 0 != 0, that is false, while null writes only 0.
            return StickersStickerRenderDto(
                images = ArrayList<BaseImageDto>().apply {
                    repeat(parcel.readInt()) {
                        // This class's loader lets readParcelable resolve BaseImageDto, and a null
                        // result throws NullPointerException through !!.
                        this += parcel.readParcelable<BaseImageDto>(StickersStickerRenderDto::class.java.classLoader)!!
                    }
                },
                id = parcel.readString(),
                isStub = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isRendering = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StickersStickerRenderDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickersStickerRenderDto> = Creator()
    }
}
