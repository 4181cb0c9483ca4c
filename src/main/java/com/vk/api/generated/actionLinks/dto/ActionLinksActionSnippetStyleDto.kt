/*
 * Holds two optional style strings, background and text colour, filled by Gson from the
 * SerializedName keys and sent through Parcel. Both are written with writeString and read with
 * readString, which carry null on their own, so no presence markers are needed. The order,
 * background first and text second, must stay the same in writeToParcel and createFromParcel.
 */
package com.vk.api.generated.actionLinks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ActionLinksActionSnippetStyleDto(
    @SerializedName("background_color")
    private val backgroundColor: String? = null,
    @SerializedName("text_color")
    private val textColor: String? = null,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(backgroundColor)
        writeString(textColor)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ActionLinksActionSnippetStyleDto> = object :
                Parcelable.Creator<ActionLinksActionSnippetStyleDto> {
            override fun createFromParcel(parcel: Parcel): ActionLinksActionSnippetStyleDto =
                    with(parcel) {
                        // Either field can come back null, so if neither colour was set the result
                        // is an instance with both fields null.
                        val result = ActionLinksActionSnippetStyleDto(
                            backgroundColor = readString(),
                            textColor = readString(),
                        )
                        result
                    }

            override fun newArray(size: Int): Array<ActionLinksActionSnippetStyleDto?> = arrayOfNulls(size)
        }
    }
}
