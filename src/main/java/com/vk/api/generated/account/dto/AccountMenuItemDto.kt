/*
 * Describes one account menu item with a required name and an optional new-flag, target and
 * tracking code. The fields are written to a Parcel in declaration order, and CREATOR reads them
 * back in that same order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.BooleanParcelWriter
import com.google.gson.annotations.SerializedName

/**
 * @param name - Menu item name
 * @param target - Menu item target object
 */
data class AccountMenuItemDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("is_new")
    val isNew: Boolean? = null,
    @SerializedName("target")
    val target: AccountMenuItemTargetDto? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // A null isNew is written as a single 0; the reader treats a leading 0 as null and
        // otherwise reads one more int, where nonzero means true.
        isNew?.let {
            BooleanParcelWriter.writeNullableBoolean(out, it) 
        } ?: out.writeInt(0)
        // target uses a 1/0 presence flag ahead of its own fields.
        target?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(trackCode)
    }

    companion object CREATOR : Parcelable.Creator<AccountMenuItemDto> {
        override fun createFromParcel(parcel: Parcel): AccountMenuItemDto = AccountMenuItemDto(
        parcel.readString()!!,
        parcel.run {
            if (readInt() == 0) null else readInt() != 0
        },
        parcel.run {
            if (readInt() != 0) AccountMenuItemTargetDto.CREATOR.createFromParcel(this) else null
        },
        parcel.readString(),
        )

        override fun newArray(size: Int): Array<AccountMenuItemDto?> = arrayOfNulls(size)
    }
}
