/*
 * Single-value enum that Gson maps from the JSON value "1", and that is parcelled by its constant
 * name rather than by that JSON value.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Property exists. Allowed values: **1**.
 */
enum class BasePropertyExistsDto : Parcelable {
    @SerializedName("1")
    PROPERTY_EXISTS;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes "PROPERTY_EXISTS", not "1", and CREATOR expects exactly this name.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasePropertyExistsDto> = object : Parcelable.Creator<BasePropertyExistsDto> {
            // A null string fails at !!, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): BasePropertyExistsDto = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<BasePropertyExistsDto?> = arrayOfNulls(size)
        }
    }
}
