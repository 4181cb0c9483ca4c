/*
 * Enum of side-menu icon kinds, mapped from the JSON value by Gson and carried through a Parcel as
 * its constant name.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Icon
 *
 * Values: advertising
 */
enum class AccountInfoSideMenuCustomItemIconDto : Parcelable {
    @SerializedName("advertising")
    ADVERTISING,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoSideMenuCustomItemIconDto> {
        /**
         * valueOf throws if the stored name matches no constant, and the !! throws if the Parcel
         * holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): AccountInfoSideMenuCustomItemIconDto =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AccountInfoSideMenuCustomItemIconDto?> = arrayOfNulls(size)
    }
}
