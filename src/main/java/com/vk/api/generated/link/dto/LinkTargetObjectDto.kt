/*
 * Describes the object a link points to, decoded by Gson and passed between Android components as
 * a Parcelable. The parcel holds the type string, the owner as a nested Parcelable and a flagged
 * optional item ID, read back in that order.
 */
package com.vk.api.generated.link.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

data class LinkTargetObjectDto(
    /**
     * Type of the target object
     */
    @SerializedName("type") val type: String? = null,
    /**
     * Owner ID of the target object
     */
    @SerializedName("owner_id") val ownerId: UserId? = null,
    /**
     * Item ID of the target object
     */
    @SerializedName("item_id") val itemId: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(type)
        // writeParcelable records the class name along with the data, or a null marker, so a
        // missing owner round-trips as null.
        writeParcelable(ownerId, flags)
        // Nullable int: presence flag, then value
        if (itemId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(itemId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkTargetObjectDto> =
        object : Parcelable.Creator<LinkTargetObjectDto> {
            override fun createFromParcel(input: Parcel): LinkTargetObjectDto = with(input) {
                LinkTargetObjectDto(
                    type = readString(),
                    ownerId = readParcelable(LinkTargetObjectDto::class.java.classLoader),
                    itemId = if (readInt() == 0) null else readInt()
                )
            }

            override fun newArray(size: Int): Array<LinkTargetObjectDto?> = arrayOfNulls(size)
        }
    }
}
