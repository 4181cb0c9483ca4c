/*
 * Holds cover data read by Gson from the JSON keys in its annotations, and carries it between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must always be changed
 * together. Each nullable field is preceded by an int flag, 0 for null and 1 for present, while
 * the required enabled value is written with no flag.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param images - Image array
 * @param cropParams - Crop parameters
 */
data class BaseOwnerCoverDto(
        @SerializedName("enabled")
        private val enabled: BaseBoolIntDto,
        @SerializedName("images")
        private val images: List<BaseImageDto>? = null,
        @SerializedName("crop_params")
        private val cropParams: BaseOwnerCoverCropParamsDto? = null,
        @SerializedName("original_image")
        private val originalImage: BaseImageDto? = null,
        @SerializedName("photo_id")
        private val photoId: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        enabled.writeToParcel(this, flags)
        // A null list and an empty list stay distinct: null writes only flag 0, while an empty
        // list writes 1 and then size 0 and reads back as an empty list.
        if (images == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count comes before the elements so the reader knows how many image records
            // follow; two images give 1, 2, then two records.
            writeInt(images.size)
            images.forEach { it.writeToParcel(this, flags) }
        }
        if (cropParams == null) {
            writeInt(0)
        } else {
            writeInt(1)
            cropParams.writeToParcel(this, flags)
        }
        if (originalImage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            originalImage.writeToParcel(this, flags)
        }
        if (photoId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(photoId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseOwnerCoverDto> = object : Parcelable.Creator<BaseOwnerCoverDto> {
            // Named arguments are evaluated in the order they are written, which matches the write
            // order field by field.
            override fun createFromParcel(parcel: Parcel): BaseOwnerCoverDto = with(parcel) {
                BaseOwnerCoverDto(
                        enabled = BaseBoolIntDto.CREATOR.createFromParcel(this),
                        images = if (readInt() == 0) null else {
                            val size = readInt()
                            ArrayList<BaseImageDto>(size).apply {
                                // parcel is the same object as this inside with, so each image is
                                // read at the current position.
                                repeat(size) { add(BaseImageDto.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        cropParams = if (readInt() == 0) null else BaseOwnerCoverCropParamsDto.CREATOR.createFromParcel(this),
                        originalImage = if (readInt() == 0) null else BaseImageDto.CREATOR.createFromParcel(this),
                        photoId = if (readInt() == 0) null else readInt()
                )
            }

            override fun newArray(size: Int): Array<BaseOwnerCoverDto?> = arrayOfNulls(size)
        }
    }
}
