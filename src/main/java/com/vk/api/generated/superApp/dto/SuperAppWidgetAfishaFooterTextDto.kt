/*
 * Footer text and web view address, both nullable with null defaults, so
 * SuperAppWidgetAfishaFooterTextDto() builds an instance with neither set. Each field is parcelled
 * as a nullable string.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppWidgetAfishaFooterTextDto(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("webview_url")
    val webviewUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(text)
        writeString(webviewUrl)
    }
    companion object CREATOR : Parcelable.Creator<SuperAppWidgetAfishaFooterTextDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetAfishaFooterTextDto = with(parcel) {
            // The two strings are read by position, text first and then the web view address,
            // matching writeToParcel; null values pass through unchanged.
            SuperAppWidgetAfishaFooterTextDto(
                readString(),
                readString()
            )
        }
        override fun newArray(size: Int): Array<SuperAppWidgetAfishaFooterTextDto?> = arrayOfNulls(size)
    }
}
