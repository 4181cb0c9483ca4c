/*
 * Parcels the sign-up minimum password length as one int: writeToParcel writes it and CREATOR
 * reads it back.
 */
package com.vk.superapp.core.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Sign-up limits sent by the server; only the minimum password length so far.
 */
data class SignUpParams(val minPasswordLength: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(minPasswordLength)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SignUpParams> = object : Parcelable.Creator<SignUpParams> {
            // Must read the fields in the order writeToParcel writes them, which here is a single
            // int.
            override fun createFromParcel(source: Parcel): SignUpParams = SignUpParams(source.readInt())

            override fun newArray(size: Int): Array<SignUpParams?> = arrayOfNulls(size)
        }
    }
}
