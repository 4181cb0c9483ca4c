/*
 * Holds optional page-size sections for the top and recent newsfeed views and parcels them in a
 * fixed order: a flag and the top section, then a flag and the recent section. createFromParcel
 * must read them in that same order, or the recent data would be taken as top.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountInfoPageSizeNewsfeedDto(
    @SerializedName("top")
    private val top: AccountInfoPageSizeNewsfeedSectionDto? = null,
    @SerializedName("recent")
    private val recent: AccountInfoPageSizeNewsfeedSectionDto? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Each section is written as 0 when null, or as 1 followed by that section's own fields.
    if (top == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      top.writeToParcel(out, flags)
    }
    if (recent == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      recent.writeToParcel(out, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<AccountInfoPageSizeNewsfeedDto> {
    override fun createFromParcel(parcel: Parcel): AccountInfoPageSizeNewsfeedDto = AccountInfoPageSizeNewsfeedDto(
        top = if (parcel.readInt() == 0) null else AccountInfoPageSizeNewsfeedSectionDto.CREATOR.createFromParcel(parcel),
        recent = if (parcel.readInt() == 0) null else AccountInfoPageSizeNewsfeedSectionDto.CREATOR.createFromParcel(parcel)
    )

    override fun newArray(size: Int): Array<AccountInfoPageSizeNewsfeedDto?> = arrayOfNulls(size)
  }
}
