/*
 * Wraps the single join link string from a start-call response, mapped by Gson from join_link and
 * made Parcelable by writing and reading that one string.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsStartCallResponseDto(
    @SerializedName("join_link")
    val joinLink: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(joinLink)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsStartCallResponseDto> = Creator()
    }

    class Creator : Parcelable.Creator<AppsStartCallResponseDto> {
        override fun createFromParcel(parcel: Parcel): AppsStartCallResponseDto {
            // The !! throws NullPointerException when readString returns null.
            return AppsStartCallResponseDto(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppsStartCallResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}
