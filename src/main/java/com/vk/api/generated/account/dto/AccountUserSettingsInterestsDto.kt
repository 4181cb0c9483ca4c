package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AccountUserSettingsInterestsDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AccountUserSettingsInterestsDto

    override fun hashCode(): Int = AccountUserSettingsInterestsDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<AccountUserSettingsInterestsDto> {
        override fun createFromParcel(parcel: Parcel): AccountUserSettingsInterestsDto = AccountUserSettingsInterestsDto()

        override fun newArray(size: Int): Array<AccountUserSettingsInterestsDto?> = arrayOfNulls(size)
    }
}
