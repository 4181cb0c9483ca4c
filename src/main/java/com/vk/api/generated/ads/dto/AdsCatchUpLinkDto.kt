/*
 * Holds a catch-up link ad record whose fields map to JSON keys through Gson annotations, and lets
 * it be passed between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Any added,
 * removed or reordered field must change on both sides together. The nullable Boolean uses an
 * explicit presence int, while the nullable strings rely on Parcel's own null handling in
 * writeString.
 */
package com.vk.api.generated.ads.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.base.dto.BaseLinkButtonActionDto

data class AdsCatchUpLinkDto(
    @SerializedName("action")
    private val action: BaseLinkButtonActionDto,
    @SerializedName("icon")
    private val icon: List<BaseImageDto>,
    @SerializedName("title")
    private val title: String,
    @SerializedName("ttl")
    private val ttl: Int,
    @SerializedName("allow_hide")
    private val allowHide: Boolean? = null,
    @SerializedName("background_color")
    private val backgroundColor: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("track_code")
    private val trackCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeParcelable(action, flags)
        // The count goes before the items so the reader knows how many to read. An empty list
        // writes 0 and no items.
        writeInt(icon.size)
        for (item in icon) {
            writeParcelable(item, flags)
        }
        writeString(title)
        writeInt(ttl)
        // 0 marks null, otherwise 1 followed by the value
        if (allowHide == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Example: allowHide = false writes 1 then 0, and null writes only 0, so the reader
            // consumes either one int or two.
            writeInt(if (allowHide) 1 else 0)
        }
        writeString(backgroundColor)
        writeString(description)
        writeString(trackCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsCatchUpLinkDto> = object : Parcelable.Creator<AdsCatchUpLinkDto> {
            override fun createFromParcel(parcel: Parcel): AdsCatchUpLinkDto {
                // action must be present; a null read fails at the !! with a NullPointerException.
                val action = parcel.readParcelable<BaseLinkButtonActionDto>(AdsCatchUpLinkDto::class.java.classLoader)!!
                val iconSize = parcel.readInt()
                val icon = ArrayList<BaseImageDto>(iconSize)
                for (i in 0 until iconSize) {
                    icon.add(parcel.readParcelable<BaseImageDto>(AdsCatchUpLinkDto::class.java.classLoader)!!)
                }
                // Kotlin evaluates named arguments in the order they are written, so these reads
                // consume the parcel in the same order writeToParcel wrote it.
                return AdsCatchUpLinkDto(
                    action = action,
                    icon = icon,
                    title = parcel.readString()!!,
                    ttl = parcel.readInt(),
                    allowHide = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    backgroundColor = parcel.readString(),
                    description = parcel.readString(),
                    trackCode = parcel.readString(),
                )
            }

            // Parcel uses this to build typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<AdsCatchUpLinkDto?> = arrayOfNulls(size)
        }
    }
}
