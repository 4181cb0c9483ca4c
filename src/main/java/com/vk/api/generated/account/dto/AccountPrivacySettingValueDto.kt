package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AccountPrivacySettingValueDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AccountPrivacySettingValueDto

    override fun hashCode(): Int = AccountPrivacySettingValueDto::class.java.name.hashCode()

    /** Reads the object from JSON; it carries no fields, so any object gives an instance. */
    class Deserializer : com.google.gson.JsonDeserializer<AccountPrivacySettingValueDto> {
        override fun deserialize(
            json: com.google.gson.JsonElement,
            typeOfT: java.lang.reflect.Type,
            context: com.google.gson.JsonDeserializationContext
        ): AccountPrivacySettingValueDto = AccountPrivacySettingValueDto()
    }

    companion object CREATOR : Parcelable.Creator<AccountPrivacySettingValueDto> {
        override fun createFromParcel(parcel: Parcel): AccountPrivacySettingValueDto = AccountPrivacySettingValueDto()

        override fun newArray(size: Int): Array<AccountPrivacySettingValueDto?> = arrayOfNulls(size)
    }
}
