/*
 * Holds an optional config ID and version from JSON and copies them through an Android Parcel,
 * each as a presence flag followed by the value.
 */
package com.vk.api.generated.stickers.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickersImageConfigContextDto(
    @SerializedName("config_id")
    val configId: Int? = null,
    @SerializedName("version")
    val version: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // nullable values are written as a presence flag followed by the value
        if (this.configId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.configId)
        }
        if (this.version == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.version)
        }
    }

    class Creator : Parcelable.Creator<StickersImageConfigContextDto> {
        /**
         * Reads must follow the write order, configId before version. For example, configId = 5
         * with version = null writes 1, 5, 0, which reads back as configId 5 and version null. A
         * value is read only when its flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): StickersImageConfigContextDto {
            return StickersImageConfigContextDto(
                configId = if (parcel.readInt() == 0) null else parcel.readInt(),
                version = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StickersImageConfigContextDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickersImageConfigContextDto> = Creator()
    }
}
