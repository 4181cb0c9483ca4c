/*
 * Holds one key/value pair of strings read by Gson, and parcels it as two strings in a fixed
 * order: key, then value.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param key - Key
 * @param value - Value
 */
data class BaseRequestParamDto(
        @SerializedName("key")
        private val key: String,
        @SerializedName("value")
        private val value: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Both fields are non-null, so no presence flags are written, and the reader must read the
        // key first.
        writeString(key)
        writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseRequestParamDto> = object : Parcelable.Creator<BaseRequestParamDto> {
            override fun createFromParcel(parcel: Parcel): BaseRequestParamDto = with(parcel) {
                BaseRequestParamDto(
                        key = readString()!!,
                        value = readString()!!
                )
            }

            override fun newArray(size: Int): Array<BaseRequestParamDto?> = arrayOfNulls(size)
        }
    }
}
