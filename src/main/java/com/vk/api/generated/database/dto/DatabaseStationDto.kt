/*
 * Holds a station's id and name, plus an optional city id and color, parsed from JSON by Gson and
 * moved as an Android Parcel. writeToParcel and createFromParcel must take the fields in the same
 * order: id, name, city-id flag with its value, then color.
 */
package com.vk.api.generated.database.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param id - station ID
 * @param name - station name
 * @param cityId - city ID
 */
public data class DatabaseStationDto(
  @SerializedName("id")
  private val id: Int,
  @SerializedName("name")
  private val name: String,
  @SerializedName("city_id")
  private val cityId: Int? = null,
  @SerializedName("color")
  private val color: String? = null
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(name)
    // A leading 0 marks a null city id. Otherwise 1 is followed by the id, so cityId 5 takes two
    // ints and null takes one.
    if(cityId == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        out.writeInt(cityId)
    }
    out.writeString(color)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<DatabaseStationDto> = object :
        Parcelable.Creator<DatabaseStationDto> {
      public override fun createFromParcel(parcel: Parcel): DatabaseStationDto =
          DatabaseStationDto(parcel.readInt(), parcel.readString()!!,
          if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())

      public override fun newArray(size: Int): Array<DatabaseStationDto?> = arrayOfNulls(size)
    }
  }
}
