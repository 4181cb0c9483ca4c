package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AccountUserSettingsVerificationProfileDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AccountUserSettingsVerificationProfileDto

    override fun hashCode(): Int = AccountUserSettingsVerificationProfileDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<AccountUserSettingsVerificationProfileDto> {
        override fun createFromParcel(parcel: Parcel): AccountUserSettingsVerificationProfileDto = AccountUserSettingsVerificationProfileDto()

        override fun newArray(size: Int): Array<AccountUserSettingsVerificationProfileDto?> = arrayOfNulls(size)
    }
}
