package com.vk.api.generated.money.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class MoneyP2pParamsDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is MoneyP2pParamsDto

    override fun hashCode(): Int = MoneyP2pParamsDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<MoneyP2pParamsDto> {
        override fun createFromParcel(parcel: Parcel): MoneyP2pParamsDto = MoneyP2pParamsDto()

        override fun newArray(size: Int): Array<MoneyP2pParamsDto?> = arrayOfNulls(size)
    }
}
