/*
 * Maps the API's relation status codes "0" through "8" to nine enum constants for Gson. In a
 * parcel, a constant is stored as its name string rather than its code, so renaming a constant
 * makes parcels written under the old name unreadable.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class UsersUserRelationDto : Parcelable {
    /**
     * 0
     */
    @SerializedName("0")
    NOT_SPECIFIED,

    /**
     * 1
     */
    @SerializedName("1")
    SINGLE,

    /**
     * 2
     */
    @SerializedName("2")
    IN_A_RELATIONSHIP,

    /**
     * 3
     */
    @SerializedName("3")
    ENGAGED,

    /**
     * 4
     */
    @SerializedName("4")
    MARRIED,

    /**
     * 5
     */
    @SerializedName("5")
    COMPLICATED,

    /**
     * 6
     */
    @SerializedName("6")
    ACTIVELY_SEARCHING,

    /**
     * 7
     */
    @SerializedName("7")
    IN_LOVE,

    /**
     * 8
     */
    @SerializedName("8")
    IN_A_CIVIL_UNION;

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<UsersUserRelationDto> {
        /**
         * Rebuilds the constant by name with valueOf; for example, "MARRIED" returns MARRIED,
         * while an unknown or null string throws.
         */
        override fun createFromParcel(parcel: Parcel): UsersUserRelationDto =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<UsersUserRelationDto?> = arrayOfNulls(size)
    }
}
