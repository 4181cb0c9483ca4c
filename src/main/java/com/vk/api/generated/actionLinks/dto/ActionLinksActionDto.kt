/*
 * Holds one action link entry, filled from JSON by Gson through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and CREATOR must read them back in exactly that order, so any change to one needs the same
 * change to the other. Each nullable field gets a 0 or 1 int marker first, and the snippet is
 * written and read by its own methods.
 */
package com.vk.api.generated.actionLinks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ActionLinksActionDto(
    @SerializedName("id")
    private val id: String,
    @SerializedName("type")
    private val type: String,
    @SerializedName("url")
    private val url: String,
    @SerializedName("link_id")
    private val linkId: Int? = null,
    @SerializedName("snippet")
    private val snippet: ActionLinksActionSnippetDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(type)
        writeString(url)
        // A marker of 0 means null and nothing follows, while 1 means the value comes next; linkId
        // 42 writes 1 then 42.
        if (linkId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(linkId)
        }
        if (snippet == null) {
            writeInt(0)
        } else {
            writeInt(1)
            snippet.writeToParcel(this, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ActionLinksActionDto> = object :
                Parcelable.Creator<ActionLinksActionDto> {
            override fun createFromParcel(parcel: Parcel): ActionLinksActionDto = with(parcel) {
                // Arguments are evaluated top to bottom, which matches the write order;
                // readString()!! throws if the parcel held null for a required string.
                val result = ActionLinksActionDto(
                    id = readString()!!,
                    type = readString()!!,
                    url = readString()!!,
                    linkId = if (readInt() == 0) null else readInt(),
                    snippet = if (readInt() == 0) null else ActionLinksActionSnippetDto.CREATOR.createFromParcel(parcel),
                )
                result
            }

            override fun newArray(size: Int): Array<ActionLinksActionDto?> = arrayOfNulls(size)
        }
    }
}
