/*
 * Pairs a user id with a WebImage photo and moves both through a Parcel: the id is written as a
 * long, then the photo, and CREATOR reads them back in that same order.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage

data class ProfileItem(
    val userId: Long,
    val photo: WebImage
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeParcelable(photo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileItem> = object : Parcelable.Creator<ProfileItem> {
            override fun createFromParcel(parcel: Parcel): ProfileItem {
                // readParcelable returns null if the Parcel holds no photo at that position, and
                // the !! then throws rather than build an item without one.
                return ProfileItem(
                    parcel.readLong(),
                    parcel.readParcelable(WebImage::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ProfileItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
