/*
 * Holds a city's numeric id and title, mapped from JSON keys by Gson and copied into an Android
 * Parcel and back through CREATOR. Writing and reading must agree on order: the int id first, then
 * the title string.
 */
package com.vk.api.generated.database.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class DatabaseCityByIdDto(
  @SerializedName("id")
  private val id: Int,
  @SerializedName("title")
  private val title: String
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(title)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<DatabaseCityByIdDto> = object :
        Parcelable.Creator<DatabaseCityByIdDto> {
      public override fun createFromParcel(parcel: Parcel): DatabaseCityByIdDto =
          DatabaseCityByIdDto(parcel.readInt(), parcel.readString()!!)

      public override fun newArray(size: Int): Array<DatabaseCityByIdDto?> = arrayOfNulls(size)
    }
  }
}
