/*
 * Carries a latitude/longitude pair that Gson fills from JSON and that Android can move through a
 * Parcel as two raw floats.
 */
package com.vk.api.generated.classifieds.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param latitude - Latitude of the location
 * @param longitude - Longitude of the location
 */
data class ClassifiedsWorkiGeoDto(
    @SerializedName("latitude")
    val latitude: Float,
    @SerializedName("longitude")
    val longitude: Float
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeFloat(latitude)
        writeFloat(longitude)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClassifiedsWorkiGeoDto> {
        /**
         * Reads latitude first and then longitude, matching the order in writeToParcel; reading
         * them in another order would swap the coordinates without any error.
         */
        override fun createFromParcel(parcel: Parcel): ClassifiedsWorkiGeoDto = ClassifiedsWorkiGeoDto(
            parcel.readFloat(),
            parcel.readFloat()
        )

        override fun newArray(size: Int): Array<ClassifiedsWorkiGeoDto?> = arrayOfNulls(size)
    }
}
