/*
 * Carries a discover carousel button's context, made of an object id, a view URL and an optional
 * original URL, between Gson JSON and Android Parcels. The three fields are written in declaration
 * order and CREATOR reads them back in that same order. writeString accepts null for originalUrl,
 * while the view URL read is asserted non-null with !!.
 */
package com.vk.api.generated.discover.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Context of a discover carousel button
 *
 * @param objectId - object ID
 * @param viewUrl - view URL
 * @param originalUrl - original URL
 */
public data class DiscoverCarouselButtonContextDto(
  @SerializedName("object_id")
  private val objectId: Int,
  @SerializedName("view_url")
  private val viewUrl: String,
  @SerializedName("original_url")
  private val originalUrl: String? = null
) : Parcelable {
  /**
   * Returns 0 because no field holds a file descriptor.
   */
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(objectId)
    out.writeString(viewUrl)
    out.writeString(originalUrl)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<DiscoverCarouselButtonContextDto> = object :
        Parcelable.Creator<DiscoverCarouselButtonContextDto> {
      public override fun createFromParcel(parcel: Parcel): DiscoverCarouselButtonContextDto =
          DiscoverCarouselButtonContextDto(parcel.readInt(), parcel.readString()!!,
          parcel.readString())

      public override fun newArray(size: Int): Array<DiscoverCarouselButtonContextDto?> =
          arrayOfNulls(size)
    }
  }
}
