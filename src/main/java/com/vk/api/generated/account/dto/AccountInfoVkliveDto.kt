/*
 * Holds a store URL and a schema string, both required, and passes them through a Parcel in that
 * order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoVkliveDto(
    @SerializedName("store_url")
    val storeUrl: String,
    @SerializedName("schema")
    val schema: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storeUrl)
        out.writeString(schema)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoVkliveDto> {
        /**
         * Both fields are non-null, so the !! turns a null string in the Parcel into a
         * NullPointerException instead of an invalid object.
         */
        override fun createFromParcel(parcel: Parcel): AccountInfoVkliveDto = AccountInfoVkliveDto(
        parcel.readString()!!,
        parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<AccountInfoVkliveDto?> = arrayOfNulls(size)
    }
}
