/*
 * Carries the optional text of a newsfeed item header tooltip, which Gson fills from the "text"
 * key and which is sent as a Parcelable whose only payload is that string.
 */
package com.vk.api.generated.newsfeed.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsfeedNewsfeedItemHeaderTooltipDto(
    @SerializedName("text")
    val text: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // No presence marker is written, because Parcel string calls keep a null as null when
        // readString reads it back.
        writeString(text)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsfeedNewsfeedItemHeaderTooltipDto> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                NewsfeedNewsfeedItemHeaderTooltipDto(
                    text = readString()
                )
            }

            override fun newArray(size: Int): Array<NewsfeedNewsfeedItemHeaderTooltipDto?> {
                return arrayOfNulls<NewsfeedNewsfeedItemHeaderTooltipDto?>(size)
            }
        }
    }
}
