package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class BaseOwnerCoverCropParamsDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is BaseOwnerCoverCropParamsDto

    override fun hashCode(): Int = BaseOwnerCoverCropParamsDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseOwnerCoverCropParamsDto> = object : Parcelable.Creator<BaseOwnerCoverCropParamsDto> {
            override fun createFromParcel(parcel: Parcel): BaseOwnerCoverCropParamsDto = BaseOwnerCoverCropParamsDto()

            override fun newArray(size: Int): Array<BaseOwnerCoverCropParamsDto?> = arrayOfNulls(size)
        }
    }
}
