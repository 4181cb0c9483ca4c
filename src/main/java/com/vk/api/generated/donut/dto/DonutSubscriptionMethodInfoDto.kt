package com.vk.api.generated.donut.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class DonutSubscriptionMethodInfoDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is DonutSubscriptionMethodInfoDto

    override fun hashCode(): Int = DonutSubscriptionMethodInfoDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DonutSubscriptionMethodInfoDto> = object : Parcelable.Creator<DonutSubscriptionMethodInfoDto> {
            override fun createFromParcel(parcel: Parcel): DonutSubscriptionMethodInfoDto = DonutSubscriptionMethodInfoDto()

            override fun newArray(size: Int): Array<DonutSubscriptionMethodInfoDto?> = arrayOfNulls(size)
        }
    }
}
