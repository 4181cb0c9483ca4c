/*
 * Holds the optional first-page and default page sizes for one newsfeed section and parcels each
 * one as a flag-and-value pair, first before default.
 */
package com.vk.api.generated.account.dto

import app.util.ParcelIntegerWriter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param first - Размер первой загружаемой страницы.
 * @param default - Размер загружаемой страницы по умолчанию.
 */
data class AccountInfoPageSizeNewsfeedSectionDto(
    @SerializedName("first")
    private val first: Int? = null,
    @SerializedName("default")
    private val default: Int? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A null size is a single 0. createFromParcel reads a flag and, only when it is nonzero, one
    // more int, so writeNullableInt must write a non-null size as a nonzero flag and then the
    // number, for example 1 then 20.
    if (first == null) {
      out.writeInt(0)
    } else {
      ParcelIntegerWriter.writeNullableInt(out, first)
    }
    if (default == null) {
      out.writeInt(0)
    } else {
      ParcelIntegerWriter.writeNullableInt(out, default)
    }
  }

  companion object CREATOR : Parcelable.Creator<AccountInfoPageSizeNewsfeedSectionDto> {
    override fun createFromParcel(parcel: Parcel): AccountInfoPageSizeNewsfeedSectionDto = AccountInfoPageSizeNewsfeedSectionDto(
        first = if (parcel.readInt() == 0) null else parcel.readInt(),
        default = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun newArray(size: Int): Array<AccountInfoPageSizeNewsfeedSectionDto?> = arrayOfNulls(size)
  }
}
