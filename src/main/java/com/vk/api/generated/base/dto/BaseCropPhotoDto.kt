/*
 * Bundles a PhotosPhotoDto, a BaseCropPhotoCropDto and a BaseCropPhotoRectDto, all three required,
 * from the JSON keys photo, crop and rect. Each part writes its own fields back to back with no
 * markers between them, so the reader must call the three CREATORs in the same order.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.photos.dto.PhotosPhotoDto

public data class BaseCropPhotoDto(
  @SerializedName("photo")
  public val photo: PhotosPhotoDto,
  @SerializedName("crop")
  public val crop: BaseCropPhotoCropDto,
  @SerializedName("rect")
  public val rect: BaseCropPhotoRectDto,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, `flags`: Int) {
    // Calls writeToParcel directly, not writeParcelable, so no class name or null marker is
    // written. This relies on the three fields being non-null.
    photo.writeToParcel(dest, flags)
    crop.writeToParcel(dest, flags)
    rect.writeToParcel(dest, flags)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BaseCropPhotoDto> = object :
        Parcelable.Creator<BaseCropPhotoDto> {
      // Each nested CREATOR reads only its own fields, leaving the parcel positioned for the next
      // part.
      public override fun createFromParcel(parcel: Parcel): BaseCropPhotoDto =
          BaseCropPhotoDto(PhotosPhotoDto.CREATOR.createFromParcel(parcel),BaseCropPhotoCropDto.CREATOR.createFromParcel(parcel),BaseCropPhotoRectDto.CREATOR.createFromParcel(parcel))

      public override fun newArray(size: Int): Array<BaseCropPhotoDto?> = arrayOfNulls(size)
    }
  }
}
