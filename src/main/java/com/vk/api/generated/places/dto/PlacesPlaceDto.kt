package com.vk.api.generated.places.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class PlacesPlaceDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is PlacesPlaceDto

    override fun hashCode(): Int = PlacesPlaceDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<PlacesPlaceDto> {
        override fun createFromParcel(parcel: Parcel): PlacesPlaceDto = PlacesPlaceDto()

        override fun newArray(size: Int): Array<PlacesPlaceDto?> = arrayOfNulls(size)
    }
}
