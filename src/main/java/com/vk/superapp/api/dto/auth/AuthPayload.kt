/*
 * Carries one nullable uri string through a Parcel; writeToParcel and createFromParcel move only
 * that string, so a null uri comes back as null.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

data class AuthPayload(
    val uri: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthPayload> = object : Parcelable.Creator<AuthPayload> {
            override fun createFromParcel(source: Parcel): AuthPayload = AuthPayload(source.readString())

            override fun newArray(size: Int): Array<AuthPayload?> = arrayOfNulls(size)
        }
    }
}
