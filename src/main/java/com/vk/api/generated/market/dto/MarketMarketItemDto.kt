package com.vk.api.generated.market.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class MarketMarketItemDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is MarketMarketItemDto

    override fun hashCode(): Int = MarketMarketItemDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<MarketMarketItemDto> {
        override fun createFromParcel(parcel: Parcel): MarketMarketItemDto = MarketMarketItemDto()

        override fun newArray(size: Int): Array<MarketMarketItemDto?> = arrayOfNulls(size)
    }
}
