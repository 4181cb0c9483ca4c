/*
 * Carries an enabled flag and a list of schedule strings, filled from JSON through the Gson names
 * and sent between Android components as a Parcelable; writeToParcel and CREATOR must keep the
 * same field order.
 */
package com.vk.api.generated.vkRun.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VkRunBackgroundSyncConfigDto(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("schedule")
    val schedule: List<String>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag goes out as a single int, 1 or 0, and createFromParcel turns any non-zero value
        // back into true.
        out.writeInt(
            if (isEnabled) {
                1
            } else {
                0
            }
        )
        out.writeStringList(schedule)
    }

    companion object CREATOR : Parcelable.Creator<VkRunBackgroundSyncConfigDto> {
        override fun createFromParcel(parcel: Parcel): VkRunBackgroundSyncConfigDto =
            VkRunBackgroundSyncConfigDto(
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<VkRunBackgroundSyncConfigDto?> =
            arrayOfNulls(size)
    }
}
