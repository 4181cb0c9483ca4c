/*
 * Gson maps the JSON strings group, page and event to constants by @SerializedName, while parcels
 * carry the constant name instead of value.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Community type; [value] is the API string. */
enum class GroupsGroupTypeDto(val value: String) : Parcelable {
    @SerializedName("group")
    GROUP("group"),

    @SerializedName("page")
    PAGE("page"),

    @SerializedName("event")
    EVENT("event");

    override fun describeContents(): Int = 0

    /** Parcels carry the constant name. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GroupsGroupTypeDto> {
        /**
         * The !! throws on a null string and valueOf throws on an unknown name, so only strings
         * written by writeToParcel read back.
         */
        override fun createFromParcel(parcel: Parcel): GroupsGroupTypeDto = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<GroupsGroupTypeDto?> = arrayOfNulls(size)
    }
}
