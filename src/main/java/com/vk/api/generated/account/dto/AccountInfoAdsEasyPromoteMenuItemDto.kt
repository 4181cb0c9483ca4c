/*
 * Holds one menu entry (a link, its label text and a badge switch) that Gson fills from the JSON
 * keys and that travels between Android components as a Parcel. writeToParcel writes the fields in
 * the order url, text, badge, and Creator reads them back in that same order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoAdsEasyPromoteMenuItemDto(
    @SerializedName("item_url")
    val itemUrl: String,
    @SerializedName("item_text")
    val itemText: String,
    @SerializedName("show_badge")
    val showBadge: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.itemUrl)
        out.writeString(this.itemText)
        // The boolean goes out as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (this.showBadge) 1 else 0)
    }

    class Creator : Parcelable.Creator<AccountInfoAdsEasyPromoteMenuItemDto> {
        override fun createFromParcel(parcel: Parcel) = AccountInfoAdsEasyPromoteMenuItemDto(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountInfoAdsEasyPromoteMenuItemDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoAdsEasyPromoteMenuItemDto> = Creator()
    }
}
