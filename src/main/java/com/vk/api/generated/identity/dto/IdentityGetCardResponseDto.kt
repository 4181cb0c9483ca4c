/*
 * Holds a card response made of six optional lists: phones, emails, addresses, countries, cities
 * and limits. Gson fills it through the SerializedName keys, and Android components pass it
 * between them as a Parcelable. writeToParcel emits the lists in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Phone, email, address and limit items are nested by calling their own writeToParcel and CREATOR
 * directly. Country and city items go through writeParcelable and readParcelable instead.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseCityDto
import com.vk.api.generated.base.dto.BaseCountryDto

data class IdentityGetCardResponseDto(
    @SerializedName("phones")
    val phones: List<IdentityPhoneDto>? = null,
    @SerializedName("emails")
    val emails: List<IdentityEmailDto>? = null,
    @SerializedName("addresses")
    val addresses: List<IdentityAddressDto>? = null,
    @SerializedName("countries")
    val countries: List<BaseCountryDto>? = null,
    @SerializedName("cities")
    val cities: List<BaseCityDto>? = null,
    @SerializedName("limits")
    val limits: List<IdentityLimitDto>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Each list is written as a presence flag (0 for null, 1 otherwise), then its size and items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, phones = [a, b] writes 1, 2, then a's fields, then b's fields. Null writes
        // only 0, and an empty list writes 1, 0, so null and empty stay distinct after a round
        // trip.
        if (phones == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(phones.size)
            phones.forEach { it.writeToParcel(parcel, flags) }
        }
        if (emails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(emails.size)
            emails.forEach { it.writeToParcel(parcel, flags) }
        }
        if (addresses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addresses.size)
            addresses.forEach { it.writeToParcel(parcel, flags) }
        }
        if (countries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countries.size)
            // writeParcelable records each item's class name ahead of its data, unlike the direct
            // writeToParcel calls used for the other lists. This is why the reader must use
            // readParcelable with a class loader for countries and cities.
            countries.forEach { parcel.writeParcelable(it, flags) }
        }
        if (cities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cities.size)
            cities.forEach { parcel.writeParcelable(it, flags) }
        }
        if (limits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limits.size)
            limits.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<IdentityGetCardResponseDto> {
        /**
         * Each argument reads one presence flag and, if it is not 0, a size and then that many
         * items. Kotlin evaluates named arguments in the order they are written here, which
         * matches the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): IdentityGetCardResponseDto = IdentityGetCardResponseDto(
            phones = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<IdentityPhoneDto>(size).apply {
                    repeat(size) { add(IdentityPhoneDto.CREATOR.createFromParcel(parcel)) }
                }
            },
            emails = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<IdentityEmailDto>(size).apply {
                    repeat(size) { add(IdentityEmailDto.CREATOR.createFromParcel(parcel)) }
                }
            },
            addresses = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<IdentityAddressDto>(size).apply {
                    repeat(size) { add(IdentityAddressDto.CREATOR.createFromParcel(parcel)) }
                }
            },
            countries = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<BaseCountryDto>(size).apply {
                    repeat(size) {
                        // The class loader of this class resolves the class name written by
                        // writeParcelable, and the !! throws if a null item comes back.
                        add(parcel.readParcelable<BaseCountryDto>(IdentityGetCardResponseDto::class.java.classLoader)!!)
                    }
                }
            },
            cities = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<BaseCityDto>(size).apply {
                    repeat(size) {
                        add(parcel.readParcelable<BaseCityDto>(IdentityGetCardResponseDto::class.java.classLoader)!!)
                    }
                }
            },
            limits = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<IdentityLimitDto>(size).apply {
                    repeat(size) { add(IdentityLimitDto.CREATOR.createFromParcel(parcel)) }
                }
            },
        )

        override fun newArray(size: Int): Array<IdentityGetCardResponseDto?> = arrayOfNulls(size)
    }
}
