/*
 * Wraps the single Int id returned for a created object; Gson fills it from the key id, and its
 * parcel form is that one int.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param [id] - object id
 */
public data class BaseCreateResponseDto(
  @SerializedName("id")
  public val id: Int,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, `flags`: Int) {
    dest.writeInt(id)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BaseCreateResponseDto> = object :
        Parcelable.Creator<BaseCreateResponseDto> {
      // Reads exactly the one int that writeToParcel wrote, so the next value in a shared parcel
      // starts right after it.
      public override fun createFromParcel(parcel: Parcel): BaseCreateResponseDto =
          BaseCreateResponseDto(parcel.readInt())

      public override fun newArray(size: Int): Array<BaseCreateResponseDto?> = arrayOfNulls(size)
    }
  }
}
