/*
 * Parcelable holder for a username and an optional password. writeToParcel writes the username and
 * then the password, and CREATOR reads them back in that same order, so both sides must change
 * together.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

public data class VkAuthCredentials(
    val username: String,
    val password: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(password)
    }

    public companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VkAuthCredentials> = object : Parcelable.Creator<VkAuthCredentials> {
            // The non-null assertion makes reading a parcel with a null username throw.
            override fun createFromParcel(source: Parcel): VkAuthCredentials =
                VkAuthCredentials(
                    source.readString()!!,
                    source.readString()
                )

            override fun newArray(size: Int): Array<VkAuthCredentials?> {
                return arrayOfNulls(size)
            }
        }
    }
}
