/*
 * Describes one gradient stop, a color string and a float position, mapped from JSON by Gson and
 * copied through Parcels with color first and position second.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseGradientPointDto(
    @SerializedName("color")
    private val color: String,
    @SerializedName("position")
    private val position: Float
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeFloat(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseGradientPointDto> {
            override fun createFromParcel(source: Parcel): BaseGradientPointDto {
                // The !! on the color read throws if the parcel holds a null string where the
                // color belongs, so both sides must keep color first.
                return BaseGradientPointDto(
                    source.readString()!!,
                    source.readFloat()
                )
            }

            override fun newArray(size: Int): Array<BaseGradientPointDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
