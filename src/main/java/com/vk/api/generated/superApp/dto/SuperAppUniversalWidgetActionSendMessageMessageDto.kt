/*
 * Describes a message that a widget action sends: required text, an optional JSON payload and an
 * optional confirmation flag. It is parceled in the order text, payload, flag, and
 * createFromParcel reads it back in that same order.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class SuperAppUniversalWidgetActionSendMessageMessageDto(
    @SerializedName("text")
    val text: String,
    @SerializedName("payload")
    val payload: JsonObject? = null,
    @SerializedName("show_confirmation")
    val showConfirmation: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(text)
        // The JsonObject is flattened to its JSON string. A null payload writes a null string,
        // which createFromParcel turns back into null instead of parsing it.
        writeString(payload?.toString())
        if (showConfirmation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (showConfirmation) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetActionSendMessageMessageDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetActionSendMessageMessageDto = SuperAppUniversalWidgetActionSendMessageMessageDto(
            text = parcel.readString()!!,
            payload = parcel.readString()?.let { Gson().fromJson(it, JsonObject::class.java) },
            showConfirmation = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<SuperAppUniversalWidgetActionSendMessageMessageDto?> = arrayOfNulls(size)
    }
}
