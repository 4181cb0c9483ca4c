/*
 * Describes a user target by id, names, photo URL and sex, and carries it through a Parcel:
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, called by CREATOR,
 * reads them back in the same order.
 */
package com.vk.superapp.bridges.dto

import android.os.Parcel
import android.os.Parcelable

data class WebTarget(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val photoUrl: String,
    val sex: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(photoUrl)
        parcel.writeInt(sex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebTarget> {
        override fun createFromParcel(parcel: Parcel): WebTarget {
            return WebTarget(parcel)
        }

        override fun newArray(size: Int): Array<WebTarget?> {
            return arrayOfNulls(size)
        }
    }
}
