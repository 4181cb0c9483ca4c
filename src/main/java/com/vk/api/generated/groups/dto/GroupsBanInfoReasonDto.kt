/*
 * Enum of ban reasons, each mapped by Gson to its own numeric string in JSON, and passed through a
 * Parcel by constant name.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class GroupsBanInfoReasonDto : Parcelable {
    @SerializedName("0")
    OTHER,
    @SerializedName("1")
    SPAM,
    @SerializedName("2")
    VERBAL_ABUSE,
    @SerializedName("3")
    STRONG_LANGUAGE,
    @SerializedName("4")
    FLOOD;

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds the constant name, not the numeric JSON code.
        parcel.writeString(name)
    }

    public companion object CREATOR : Parcelable.Creator<GroupsBanInfoReasonDto> {
        public override fun createFromParcel(parcel: Parcel): GroupsBanInfoReasonDto =
                valueOf(parcel.readString()!!)

        public override fun newArray(size: Int): Array<GroupsBanInfoReasonDto?> =
                arrayOfNulls(size)
    }
}
