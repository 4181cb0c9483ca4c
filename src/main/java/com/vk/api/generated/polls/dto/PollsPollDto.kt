package com.vk.api.generated.polls.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class PollsPollDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is PollsPollDto

    override fun hashCode(): Int = PollsPollDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<PollsPollDto> {
        override fun createFromParcel(parcel: Parcel): PollsPollDto = PollsPollDto()

        override fun newArray(size: Int): Array<PollsPollDto?> = arrayOfNulls(size)
    }
}
