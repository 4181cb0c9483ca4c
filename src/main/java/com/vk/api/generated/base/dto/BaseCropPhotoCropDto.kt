/*
 * Four floats x, y, x2 and y2, read by Gson from keys of the same names and parceled as four
 * floats in that fixed order.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class BaseCropPhotoCropDto(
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
    // This order x, y, x2, y2 must match the four readFloat calls in createFromParcel, which pass
    // them by position to the constructor; swapping either side swaps values with no error.
    dest.writeFloat(x)
    dest.writeFloat(y)
    dest.writeFloat(x2)
    dest.writeFloat(y2)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BaseCropPhotoCropDto> = object :
        Parcelable.Creator<BaseCropPhotoCropDto> {
      public override fun createFromParcel(parcel: Parcel): BaseCropPhotoCropDto =
          BaseCropPhotoCropDto(parcel.readFloat(),parcel.readFloat(),parcel.readFloat(),parcel.readFloat())

      public override fun newArray(size: Int): Array<BaseCropPhotoCropDto?> = arrayOfNulls(size)
    }
  }
}
