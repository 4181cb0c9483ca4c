/*
 * Holds the result of a retargeting hit: an optional success flag and an optional list of error
 * entries. Both fields are nullable, so writeToParcel prefixes each with a presence int, and
 * createFromParcel checks that flag before reading the value. Error entries are written and read
 * inline through their own writeToParcel and CREATOR rather than writeParcelable, so no class name
 * is stored for them.
 */
package com.vk.api.generated.ads.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdsRetargetingHitDto(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("errors")
    private val errors: List<AdsRetargetingHitResultErrorsDto>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // 0 marks null, otherwise 1 followed by the value
        if (success == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (success) 1 else 0)
        }
        if (errors == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Example: two errors write 1, 2, then each entry's two strings. An empty list writes
            // 1, 0, which keeps it distinct from null.
            writeInt(errors.size)
            for (error in errors) {
                error.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsRetargetingHitDto> = object : Parcelable.Creator<AdsRetargetingHitDto> {
            override fun createFromParcel(parcel: Parcel): AdsRetargetingHitDto {
                // Reads 0 for null, or 1 followed by the boolean stored as 0 or 1.
                val success = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val errors = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<AdsRetargetingHitResultErrorsDto>(size)
                    for (i in 0 until size) {
                        // Entries carry no type tag, so this creator must read exactly what
                        // error.writeToParcel wrote.
                        list.add(AdsRetargetingHitResultErrorsDto.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                return AdsRetargetingHitDto(
                    success = success,
                    errors = errors,
                )
            }

            override fun newArray(size: Int): Array<AdsRetargetingHitDto?> = arrayOfNulls(size)
        }
    }
}
