/*
 * Carries an app id and an optional open URL for an app-open action, parceled as two strings that
 * are read back in the same order.
 */
package com.vk.api.generated.ads.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdsMobileAppOpenDto(
    @SerializedName("app_id")
    private val appId: String,
    @SerializedName("open_url")
    private val openUrl: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(appId)
        writeString(openUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsMobileAppOpenDto> = object : Parcelable.Creator<AdsMobileAppOpenDto> {
            override fun createFromParcel(parcel: Parcel): AdsMobileAppOpenDto = AdsMobileAppOpenDto(
                appId = parcel.readString()!!,
                openUrl = parcel.readString(),
            )

            override fun newArray(size: Int): Array<AdsMobileAppOpenDto?> = arrayOfNulls(size)
        }
    }
}
