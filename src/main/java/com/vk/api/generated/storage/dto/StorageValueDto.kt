/*
 * Holds one key and value string pair, read from JSON through the Gson field names and passed
 * between Android components in a Parcel. writeToParcel and the Creator must agree on order: key
 * first, then value.
 */
package com.vk.api.generated.storage.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StorageValueDto(
    /**
     * Key
     */
    @SerializedName("key")
    val key: String,
    /**
     * Value
     */
    @SerializedName("value")
    val `value`: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    class Creator : Parcelable.Creator<StorageValueDto> {
        /**
         * Reads in the same order writeToParcel wrote. The !! makes reading fail with a
         * NullPointerException if either slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): StorageValueDto? = StorageValueDto(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<StorageValueDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorageValueDto> = Creator()
    }
}
