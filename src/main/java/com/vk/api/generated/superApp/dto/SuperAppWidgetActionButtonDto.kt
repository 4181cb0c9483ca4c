/*
 * Button with a required label and web view address; Gson fills them from text and webview_url,
 * and the parcel stores them as two strings in that order.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppWidgetActionButtonDto(
    @SerializedName("text")
    val text: String,
    @SerializedName("webview_url")
    val webviewUrl: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(text)
        writeString(webviewUrl)
    }
    companion object CREATOR : Parcelable.Creator<SuperAppWidgetActionButtonDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetActionButtonDto = with(parcel) {
            // Both reads assert non-null because writeToParcel writes two non-null strings;
            // swapping the reads would swap the label and the address.
            SuperAppWidgetActionButtonDto(
                readString()!!,
                readString()!!
            )
        }
        override fun newArray(size: Int): Array<SuperAppWidgetActionButtonDto?> = arrayOfNulls(size)
    }
}
