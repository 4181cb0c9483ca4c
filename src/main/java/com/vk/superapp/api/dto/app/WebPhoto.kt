/*
 * Wraps a WebImage so callers always get a non-null size and can pass the photo in a Parcel as a
 * nested Parcelable.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

data class WebPhoto(
        val sizes: WebImage
) : Parcelable {

    fun getImageByWidth(width: Int): WebImageSize {
        // Falls back to EMPTY only when sizes holds no images, since the lookup otherwise keeps at
        // least the first entry.
        return sizes.getImageByWidth(width) ?: WebImageSize.EMPTY
    }

    private constructor(parcel: Parcel) : this(
            parcel.readParcelable(WebImage::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sizes, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WebPhoto> {
        override fun createFromParcel(parcel: Parcel): WebPhoto {
            return WebPhoto(parcel)
        }

        override fun newArray(size: Int): Array<WebPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
