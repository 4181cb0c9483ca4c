/*
 * Holds optional newsfeed update settings and an inactivity reset time from JSON, and writes them
 * to a Parcel behind int markers where 0 means absent. The nested settings object writes itself
 * after a marker of 1, and createFromParcel repeats both steps in the same order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import app.util.ParcelIntegerWriter

import com.google.gson.annotations.SerializedName

public data class AccountNewsfeedOneOfDto(
    @SerializedName("update_settings")
    private val updateSettings: AccountInfoExpDecayUpdateSettingsDto? = null,
    @SerializedName("inactive_time_to_reset")
    private val inactiveTimeToReset: Int? = null
) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        if (updateSettings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            updateSettings.writeToParcel(out, flags)
        }
        if (inactiveTimeToReset == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, inactiveTimeToReset)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountNewsfeedOneOfDto> = object : Parcelable.Creator<AccountNewsfeedOneOfDto> {
            // When the first marker is nonzero, AccountInfoExpDecayUpdateSettingsDto.CREATOR reads
            // that object's fields before the second marker is read. Its writer and reader must
            // therefore agree on how much they read and write.
            public override fun createFromParcel(parcel: Parcel): AccountNewsfeedOneOfDto = AccountNewsfeedOneOfDto(updateSettings = if (parcel.readInt() == 0) null else AccountInfoExpDecayUpdateSettingsDto.CREATOR.createFromParcel(parcel), inactiveTimeToReset = if (parcel.readInt() == 0) null else parcel.readInt())

            public override fun newArray(size: Int): Array<AccountNewsfeedOneOfDto?> = arrayOfNulls(size)
        }
    }
}
