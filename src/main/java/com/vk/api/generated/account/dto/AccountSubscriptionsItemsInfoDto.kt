package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AccountSubscriptionsItemsInfoDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AccountSubscriptionsItemsInfoDto

    override fun hashCode(): Int = AccountSubscriptionsItemsInfoDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<AccountSubscriptionsItemsInfoDto> {
        override fun createFromParcel(parcel: Parcel): AccountSubscriptionsItemsInfoDto = AccountSubscriptionsItemsInfoDto()

        override fun newArray(size: Int): Array<AccountSubscriptionsItemsInfoDto?> = arrayOfNulls(size)
    }
}
