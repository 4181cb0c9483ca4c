/*
 * Maps the API's numeric profile type codes "0" and "2" to enum constants for Gson, and parcels a
 * constant by its name.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class UsersUserProfileTypeDto : Parcelable {
    /**
     * 0
     */
    @SerializedName("0")
    NORMAL,

    /**
     * 2
     */
    @SerializedName("2")
    EDU;

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<UsersUserProfileTypeDto> {
        /**
         * valueOf throws IllegalArgumentException for a name that matches no constant, and !!
         * throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): UsersUserProfileTypeDto =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<UsersUserProfileTypeDto?> = arrayOfNulls(size)
    }
}
