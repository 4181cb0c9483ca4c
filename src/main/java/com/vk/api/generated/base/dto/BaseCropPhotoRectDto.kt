/*
 * Same four-float shape and parcel layout as BaseCropPhotoCropDto: x, y, x2 and y2 come from JSON
 * keys of those names and are written and read as four floats in that order.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class BaseCropPhotoRectDto(
  @SerializedName("x")
  public val x: Float,
  @SerializedName("y")
  public val y: Float,
  @SerializedName("x2")
  public val x2: Float,
  @SerializedName("y2")
  public val y2: Float,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, `flags`: Int) {
    dest.writeFloat(x)
    dest.writeFloat(y)
    dest.writeFloat(x2)
    dest.writeFloat(y2)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BaseCropPhotoRectDto> = object :
        Parcelable.Creator<BaseCropPhotoRectDto> {
      // Arguments are read by position, so the readFloat calls must stay in the order x, y, x2, y2
      // to match writeToParcel; any mismatch would swap values without error.
      public override fun createFromParcel(parcel: Parcel): BaseCropPhotoRectDto =
          BaseCropPhotoRectDto(parcel.readFloat(),parcel.readFloat(),parcel.readFloat(),parcel.readFloat())

      public override fun newArray(size: Int): Array<BaseCropPhotoRectDto?> = arrayOfNulls(size)
    }
  }
}
