/*
 * Holds two optional background-audio settings mapped by Gson and flattened into a Parcel. Each
 * nullable field is preceded by an int marker where 0 means null, and createFromParcel reads that
 * marker before deciding whether a value follows, so the write and read sequences must match field
 * by field.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import app.util.BooleanParcelWriter
import app.util.ParcelIntegerWriter

import com.google.gson.annotations.SerializedName

public data class AccountMusicBackgroundDto(
    @SerializedName("show_subscription_window")
    private val showSubscriptionWindow: Boolean? = null,
    @SerializedName("audio_background_limit")
    private val audioBackgroundLimit: Int? = null
) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // A null field takes a single 0 int, and the reader reads nothing more for it before
        // moving on.
        if (showSubscriptionWindow == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, showSubscriptionWindow)
        }
        if (audioBackgroundLimit == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, audioBackgroundLimit)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountMusicBackgroundDto> = object : Parcelable.Creator<AccountMusicBackgroundDto> {
            // A nonzero value int decodes as true, so markers 1 then 0 give showSubscriptionWindow
            // false.
            public override fun createFromParcel(parcel: Parcel): AccountMusicBackgroundDto = AccountMusicBackgroundDto(showSubscriptionWindow = if (parcel.readInt() == 0) null else parcel.readInt() != 0, audioBackgroundLimit = if (parcel.readInt() == 0) null else parcel.readInt())

            public override fun newArray(size: Int): Array<AccountMusicBackgroundDto?> = arrayOfNulls(size)
        }
    }
}
