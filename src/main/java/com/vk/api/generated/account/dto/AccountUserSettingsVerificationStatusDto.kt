package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AccountUserSettingsVerificationStatusDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AccountUserSettingsVerificationStatusDto

    override fun hashCode(): Int = AccountUserSettingsVerificationStatusDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<AccountUserSettingsVerificationStatusDto> {
        override fun createFromParcel(parcel: Parcel): AccountUserSettingsVerificationStatusDto = AccountUserSettingsVerificationStatusDto()

        override fun newArray(size: Int): Array<AccountUserSettingsVerificationStatusDto?> = arrayOfNulls(size)
    }
}
