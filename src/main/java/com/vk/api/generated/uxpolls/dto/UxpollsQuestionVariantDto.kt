package com.vk.api.generated.uxpolls.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class UxpollsQuestionVariantDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is UxpollsQuestionVariantDto

    override fun hashCode(): Int = UxpollsQuestionVariantDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<UxpollsQuestionVariantDto> {
        override fun createFromParcel(parcel: Parcel): UxpollsQuestionVariantDto = UxpollsQuestionVariantDto()

        override fun newArray(size: Int): Array<UxpollsQuestionVariantDto?> = arrayOfNulls(size)
    }
}
