/*
 * Holds an assistant suggestion whose fields are all optional. Gson fills it from JSON through the
 * @SerializedName keys, and Android can pass it between components as a Parcelable. A Parcel
 * carries no field names, so writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppUniversalWidgetActionOpenAssistantSuggestDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("payload")
    val payload: String? = null,
    @SerializedName("callback_data")
    val callbackData: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("is_promo")
    val isPromo: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A nullable Int is written as a presence flag (0 for absent, 1 for present), followed by
        // the value only when present. So id = 7 becomes 1, 7, and a null id becomes a single 0.
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(text)
        writeString(payload)
        writeString(callbackData)
        writeString(type)
        writeString(event)
        if (isPromo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The Boolean goes out as 1 or 0 after its own presence flag, and createFromParcel
            // reads any nonzero value back as true.
            writeInt(if (isPromo) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetActionOpenAssistantSuggestDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetActionOpenAssistantSuggestDto = SuperAppUniversalWidgetActionOpenAssistantSuggestDto(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            text = parcel.readString(),
            payload = parcel.readString(),
            callbackData = parcel.readString(),
            type = parcel.readString(),
            event = parcel.readString(),
            isPromo = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<SuperAppUniversalWidgetActionOpenAssistantSuggestDto?> = arrayOfNulls(size)
    }
}
