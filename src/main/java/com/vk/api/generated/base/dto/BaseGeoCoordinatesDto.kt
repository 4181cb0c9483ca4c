/*
 * Holds a latitude and longitude pair read from JSON by Gson and written to a Parcel as two raw
 * floats, latitude first. createFromParcel reads them back in that same order into the
 * constructor, so changing the order on one side only would silently swap the coordinates.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseGeoCoordinatesDto(
    @SerializedName("latitude")
    private val latitude: Float,
    @SerializedName("longitude")
    private val longitude: Float
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(latitude)
        dest.writeFloat(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseGeoCoordinatesDto> {
            override fun createFromParcel(source: Parcel): BaseGeoCoordinatesDto {
                return BaseGeoCoordinatesDto(
                    source.readFloat(),
                    source.readFloat()
                )
            }

            override fun newArray(size: Int): Array<BaseGeoCoordinatesDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
