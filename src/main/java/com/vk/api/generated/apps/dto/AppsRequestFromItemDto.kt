/*
 * Holds one sender entry with an id, a sender id, an integer date and an optional key. Gson fills
 * it from JSON through the serialized names, and it is passed between Android components as a
 * Parcelable. writeToParcel writes the four fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order. Any field added or reordered must
 * change both methods together.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsRequestFromItemDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("from_id")
    val fromId: Int,
    @SerializedName("date")
    val date: Int,
    @SerializedName("key")
    val key: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeInt(fromId)
            writeInt(date)
            writeString(key)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsRequestFromItemDto> = Creator()
    }

    class Creator : Parcelable.Creator<AppsRequestFromItemDto> {
        override fun createFromParcel(parcel: Parcel): AppsRequestFromItemDto {
            return AppsRequestFromItemDto(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppsRequestFromItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
