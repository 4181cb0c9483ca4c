/*
 * Describes where a menu item leads: a required action plus an optional app id and web view URL.
 * The action enum is written first as its name, then the app id behind a presence int, then the
 * URL, and CREATOR reads them back in that sequence.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelIntegerWriter
import com.google.gson.annotations.SerializedName

/**
 * @param appId - Application ID for "action":"open_app"
 * @param webviewUrl - URL for the web view
 */
data class AccountMenuItemTargetDto(
    @SerializedName("action")
    val action: ActionDto,
    @SerializedName("app_id")
    val appId: Int? = null,
    @SerializedName("webview_url")
    val webviewUrl: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // action is non-null, so it is written directly without a flag and read back with
        // ActionDto's CREATOR.
        action.writeToParcel(out, flags)
        // A null appId is a single 0; createFromParcel reads a leading nonzero int as presence and
        // the next int as the id.
        appId?.let {
            ParcelIntegerWriter.writeNullableInt(out, it) 
        } ?: out.writeInt(0)
        out.writeString(webviewUrl)
    }

    /**
     * Values: open_app
     */
    enum class ActionDto : Parcelable {
        @SerializedName("open_app")
        OPEN_APP,
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<ActionDto> {
            override fun createFromParcel(parcel: Parcel): ActionDto = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ActionDto?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountMenuItemTargetDto> {
        override fun createFromParcel(parcel: Parcel): AccountMenuItemTargetDto = AccountMenuItemTargetDto(
        ActionDto.CREATOR.createFromParcel(parcel),
        parcel.run {
            if (readInt() == 0) null else readInt()
        },
        parcel.readString(),
        )

        override fun newArray(size: Int): Array<AccountMenuItemTargetDto?> = arrayOfNulls(size)
    }
}
