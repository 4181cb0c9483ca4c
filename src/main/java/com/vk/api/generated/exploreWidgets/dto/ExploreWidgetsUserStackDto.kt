package com.vk.api.generated.exploreWidgets.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class ExploreWidgetsUserStackDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is ExploreWidgetsUserStackDto

    override fun hashCode(): Int = ExploreWidgetsUserStackDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<ExploreWidgetsUserStackDto> {
        override fun createFromParcel(parcel: Parcel): ExploreWidgetsUserStackDto = ExploreWidgetsUserStackDto()

        override fun newArray(size: Int): Array<ExploreWidgetsUserStackDto?> = arrayOfNulls(size)
    }
}
