package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Personal data that comes with an AuthResult. AuthResult only keeps and parcels it, so it holds
 * no fields of its own here.
 */
class PersonalData : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PersonalData> {
        override fun createFromParcel(parcel: Parcel): PersonalData = PersonalData()

        override fun newArray(size: Int): Array<PersonalData?> = arrayOfNulls(size)
    }
}
