/*
 * Describes a status image with an ID, a name, a list of images and optional tags, filled by Gson
 * and copied through an Android Parcel in the order id, name, images, tags. Each image is written
 * by its own writeToParcel with no class name, so the reader has to rebuild it through
 * BaseImageDto.CREATOR.
 */
package com.vk.api.generated.status.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

/**
 * @param [id] - Status ID.
 * @param [name] - Status name.
 */
data class StatusImageStatusDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("images")
    val images: List<BaseImageDto>,
    @SerializedName("tags")
    val tags: List<String>?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.name)
        // list size first, then the items
        out.writeInt(this.images.size)
        for (v in this.images) {
            v.writeToParcel(out, flags)
        }
        // writeStringList stores null tags separately from an empty list, and
        // createStringArrayList returns null for them.
        out.writeStringList(this.tags)
    }

    class Creator : Parcelable.Creator<StatusImageStatusDto> {
        override fun createFromParcel(parcel: Parcel): StatusImageStatusDto {
            return StatusImageStatusDto(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                images = ArrayList<BaseImageDto>().apply {
                    repeat(parcel.readInt()) {
                        this += BaseImageDto.CREATOR.createFromParcel(parcel)
                    }
                },
                tags = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<StatusImageStatusDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusImageStatusDto> = Creator()
    }
}
