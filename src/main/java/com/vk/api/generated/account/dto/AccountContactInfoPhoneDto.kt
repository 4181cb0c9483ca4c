package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AccountContactInfoPhoneDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AccountContactInfoPhoneDto

    override fun hashCode(): Int = AccountContactInfoPhoneDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountContactInfoPhoneDto> = object : Parcelable.Creator<AccountContactInfoPhoneDto> {
            override fun createFromParcel(parcel: Parcel): AccountContactInfoPhoneDto = AccountContactInfoPhoneDto()

            override fun newArray(size: Int): Array<AccountContactInfoPhoneDto?> = arrayOfNulls(size)
        }
    }
}
