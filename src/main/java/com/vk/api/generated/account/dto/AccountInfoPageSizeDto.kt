/*
 * Carries the newsfeed page-size settings through an Android Parcel, writing a presence flag
 * before the optional nested newsfeed object.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param newsfeed - Объект, содержащий в себе информацию о ленте.
 */
data class AccountInfoPageSizeDto(
    @SerializedName("newsfeed")
    private val newsfeed: AccountInfoPageSizeNewsfeedDto? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A missing newsfeed is a single 0, while 1 is followed by the nested object's fields, which
    // createFromParcel reads only after it sees a nonzero flag.
    if (newsfeed == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      newsfeed.writeToParcel(out, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<AccountInfoPageSizeDto> {
    override fun createFromParcel(parcel: Parcel): AccountInfoPageSizeDto = AccountInfoPageSizeDto(
        newsfeed = if (parcel.readInt() == 0) null
        else AccountInfoPageSizeNewsfeedDto.CREATOR.createFromParcel(parcel)
    )

    override fun newArray(size: Int): Array<AccountInfoPageSizeDto?> = arrayOfNulls(size)
  }
}
