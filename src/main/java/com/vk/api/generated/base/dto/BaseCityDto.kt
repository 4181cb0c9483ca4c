/*
 * City record with an Int id and a required title, filled by Gson from the keys id and title, and
 * parceled as an int followed by a string.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param [id] - City ID
 * @param [title] - City title
 */
public data class BaseCityDto(
  @SerializedName("id")
  public val id: Int,
  @SerializedName("title")
  public val title: String,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, `flags`: Int) {
    dest.writeInt(id)
    dest.writeString(title)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BaseCityDto> = object : Parcelable.Creator<BaseCityDto> {
      // Reads the int first to match writeToParcel; the !! throws if a null string sits where
      // title is expected.
      public override fun createFromParcel(parcel: Parcel): BaseCityDto = BaseCityDto(parcel.readInt(),parcel.readString()!!)

      public override fun newArray(size: Int): Array<BaseCityDto?> = arrayOfNulls(size)
    }
  }
}
