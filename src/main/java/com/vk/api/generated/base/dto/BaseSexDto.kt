/*
 * Maps the JSON values "0", "1" and "2" to sex constants through Gson, and parcels each constant
 * by its name.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * User sex
 */
enum class BaseSexDto : Parcelable {
    @SerializedName("0")
    UNKNOWN,

    @SerializedName("1")
    FEMALE,

    @SerializedName("2")
    MALE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The name, such as "FEMALE", is written instead of the numeric JSON value, and CREATOR
        // reads it back with valueOf.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseSexDto> = object : Parcelable.Creator<BaseSexDto> {
            // valueOf throws for a name that matches no constant, and !! throws on a null string.
            override fun createFromParcel(parcel: Parcel): BaseSexDto = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<BaseSexDto?> = arrayOfNulls(size)
        }
    }
}
