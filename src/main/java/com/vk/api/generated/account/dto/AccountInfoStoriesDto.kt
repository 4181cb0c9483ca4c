/*
 * Wraps optional stories update settings and writes them to a Parcel behind a presence flag that
 * CREATOR reads back first.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoStoriesDto(
    @SerializedName("update_settings")
    val updateSettings: AccountInfoExpDecayUpdateSettingsDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 and then the settings when present, else just 0; createFromParcel returns null
        // on 0 and otherwise hands the same Parcel on to the settings' own CREATOR.
        updateSettings?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoStoriesDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoStoriesDto = AccountInfoStoriesDto(
        parcel.run {
            if (readInt() == 0) null else AccountInfoExpDecayUpdateSettingsDto.CREATOR.createFromParcel(this)
        }
        )

        override fun newArray(size: Int): Array<AccountInfoStoriesDto?> = arrayOfNulls(size)
    }
}
