/*
 * Maps the API strings "profile" and "email" to two enum constants for Gson, and parcels each
 * constant as its name.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class UsersUserTypeDto : Parcelable {
    @SerializedName("profile")
    PROFILE,

    @SerializedName("email")
    EMAIL;

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<UsersUserTypeDto> {
        /**
         * The read string must equal a constant's name, such as "EMAIL", not the API value
         * "email", or valueOf throws.
         */
        override fun createFromParcel(parcel: Parcel): UsersUserTypeDto =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<UsersUserTypeDto?> = arrayOfNulls(size)
    }
}
