package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class BaseOwnerButtonDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is BaseOwnerButtonDto

    override fun hashCode(): Int = BaseOwnerButtonDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseOwnerButtonDto> = object : Parcelable.Creator<BaseOwnerButtonDto> {
            override fun createFromParcel(parcel: Parcel): BaseOwnerButtonDto = BaseOwnerButtonDto()

            override fun newArray(size: Int): Array<BaseOwnerButtonDto?> = arrayOfNulls(size)
        }
    }
}
