package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AccountHomeItemDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AccountHomeItemDto

    override fun hashCode(): Int = AccountHomeItemDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHomeItemDto> = object : Parcelable.Creator<AccountHomeItemDto> {
            override fun createFromParcel(parcel: Parcel): AccountHomeItemDto = AccountHomeItemDto()

            override fun newArray(size: Int): Array<AccountHomeItemDto?> = arrayOfNulls(size)
        }
    }
}
