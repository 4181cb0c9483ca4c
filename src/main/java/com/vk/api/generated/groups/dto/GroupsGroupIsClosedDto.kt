package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Whether a community is open (0), closed (1) or private (2); [value] is the API number. */
enum class GroupsGroupIsClosedDto(val value: Int) : Parcelable {
    @SerializedName("0")
    OPEN(0),

    @SerializedName("1")
    CLOSED(1),

    @SerializedName("2")
    PRIVATE(2);

    override fun describeContents(): Int = 0

    /** Parcels carry the constant name. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GroupsGroupIsClosedDto> {
        override fun createFromParcel(parcel: Parcel): GroupsGroupIsClosedDto = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<GroupsGroupIsClosedDto?> = arrayOfNulls(size)
    }
}
