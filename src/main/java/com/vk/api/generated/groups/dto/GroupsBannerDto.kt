/*
 * Banner data that Gson fills by JSON field name and that is copied through a Parcel.
 * writeToParcel writes the fields in a fixed order and createFromParcel reads them back in that
 * same order, so the two methods must change together. The nested image and action objects write
 * and read their own fields inline within this sequence.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.base.dto.BaseLinkButtonActionDto

public data class GroupsBannerDto(
    @SerializedName("description")
    private val description: String,
    @SerializedName("icon")
    private val icon: List<BaseImageDto>,
    @SerializedName("title")
    private val title: String,
    @SerializedName("action")
    private val action: BaseLinkButtonActionDto,
    @SerializedName("allow_hide")
    private val allowHide: Boolean,
    @SerializedName("banner_id")
    private val bannerId: String? = null,
    @SerializedName("track_code")
    private val trackCode: String? = null,
    @SerializedName("advertiser")
    private val advertiser: String? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // Icon list is written as its size followed by each image
        parcel.writeInt(icon.size)
        for (image in icon) {
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        action.writeToParcel(parcel, flags)
        // The flag is stored as the int 1 or 0, and reading treats any non-zero value as true.
        parcel.writeInt(if (allowHide) 1 else 0)
        // writeString accepts null and readString gives it back as null, so the three optional
        // strings keep their null state.
        parcel.writeString(bannerId)
        parcel.writeString(trackCode)
        parcel.writeString(advertiser)
    }

    public companion object CREATOR : Parcelable.Creator<GroupsBannerDto> {
        public override fun createFromParcel(parcel: Parcel): GroupsBannerDto {
            val description = parcel.readString()!!
            val iconCount = parcel.readInt()
            val icon = ArrayList<BaseImageDto>(iconCount)
            var index = 0
            // Reads exactly iconCount images, and a count of 0 skips the loop and gives an empty
            // list.
            while (index != iconCount) {
                icon.add(BaseImageDto.CREATOR.createFromParcel(parcel))
                index++
            }
            // Kotlin evaluates these arguments left to right, so the reads follow the write order:
            // title, action, allowHide, then bannerId, trackCode and advertiser.
            return GroupsBannerDto(description, icon, parcel.readString()!!,
                    BaseLinkButtonActionDto.createFromParcel(parcel), parcel.readInt() != 0,
                    parcel.readString(), parcel.readString(), parcel.readString())
        }

        public override fun newArray(size: Int): Array<GroupsBannerDto?> = arrayOfNulls(size)
    }
}
