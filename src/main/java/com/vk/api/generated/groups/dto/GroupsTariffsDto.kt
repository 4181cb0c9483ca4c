/*
 * Holds a group's tariff state (enabled, activated and the buying user) as read by Gson from the
 * snake_case JSON keys, and copies it across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: two ints for the booleans, then the buyer as
 * a nested Parcelable.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

/**
 * @param buyerUserId - ID of the user who purchased the tariff
 */
data class GroupsTariffsDto(
    @SerializedName("is_enabled")
    private val isEnabled: Boolean,
    @SerializedName("is_activated")
    private val isActivated: Boolean,
    @SerializedName("buyer_user_id")
    private val buyerUserId: UserId
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // int as true.
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(if (isActivated) 1 else 0)
        out.writeParcelable(buyerUserId, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsTariffsDto> = object : Parcelable.Creator<GroupsTariffsDto> {
            // If the parcel holds a null buyer, the !! throws a NullPointerException instead of
            // building the object.
            override fun createFromParcel(parcel: Parcel): GroupsTariffsDto = GroupsTariffsDto(
                isEnabled = parcel.readInt() != 0,
                isActivated = parcel.readInt() != 0,
                buyerUserId = parcel.readParcelable(GroupsTariffsDto::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<GroupsTariffsDto?> = arrayOfNulls(size)
        }
    }
}
