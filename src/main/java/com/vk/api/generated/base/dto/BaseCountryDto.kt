/*
 * Country record with an Int id and a non-null title, mapped by Gson from id and title;
 * writeToParcel and CREATOR keep the same field order, int then string.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param [id] - Country ID
 * @param [title] - Country title
 */
public data class BaseCountryDto(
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
    public val CREATOR: Parcelable.Creator<BaseCountryDto> = object :
        Parcelable.Creator<BaseCountryDto> {
      // If the parcel holds a null string at this point, !! throws, because title cannot be null.
      public override fun createFromParcel(parcel: Parcel): BaseCountryDto =
          BaseCountryDto(parcel.readInt(),parcel.readString()!!)

      public override fun newArray(size: Int): Array<BaseCountryDto?> = arrayOfNulls(size)
    }
  }
}
