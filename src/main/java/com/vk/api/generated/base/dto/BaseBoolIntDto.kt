/*
 * Two-state flag whose JSON form is the string "0" or "1", with the matching Int kept in value; it
 * is parceled by constant name.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public enum class BaseBoolIntDto(
  public val `value`: Int,
) : Parcelable {
  @SerializedName("0")
  NO(0),
  @SerializedName("1")
  YES(1),
  ;

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, `flags`: Int) {
    // The name is written, not value; createFromParcel turns it back with valueOf, which throws
    // for any name not declared here.
    dest.writeString(name)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BaseBoolIntDto> = object : Parcelable.Creator<BaseBoolIntDto> {
      public override fun createFromParcel(parcel: Parcel): BaseBoolIntDto =
          BaseBoolIntDto.valueOf(parcel.readString()!!)

      public override fun newArray(size: Int): Array<BaseBoolIntDto?> = arrayOfNulls(size)
    }
  }
}
