/*
 * Carries one assistant suggestion from the JSON API, keyed by the Gson names, and serializes it
 * into a Parcel for transfer between Android components. writeToParcel writes id, then the five
 * strings, then isPromo, and createFromParcel reads them back in exactly that sequence. Adding or
 * reordering a field therefore means changing both sides together. The nullable id and isPromo use
 * a leading int where 0 means null.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.BooleanParcelWriter
import app.util.ParcelIntegerWriter
import com.google.gson.annotations.SerializedName

public data class SuperAppWidgetAssistantSuggestsDto(
    @SerializedName("id")
    private val id: Int? = null,
    @SerializedName("text")
    private val text: String? = null,
    @SerializedName("payload")
    private val payload: String? = null,
    @SerializedName("callback_data")
    private val callbackData: String? = null,
    @SerializedName("type")
    private val type: String? = null,
    @SerializedName("event")
    private val event: String? = null,
    @SerializedName("is_promo")
    private val isPromo: Boolean? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit {
        if(this.id == null) {
            out.writeInt(0)
        } else {
            // createFromParcel reads any non-zero first int as "present" and then reads the value
            // as a second int.
            ParcelIntegerWriter.writeNullableInt(out, this.id)
        }
        // writeString accepts null, so the strings need no marker of their own.
        out.writeString(this.text)
        out.writeString(this.payload)
        out.writeString(this.callbackData)
        out.writeString(this.type)
        out.writeString(this.event)
        if(this.isPromo == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, this.isPromo)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SuperAppWidgetAssistantSuggestsDto> = object :
                Parcelable.Creator<SuperAppWidgetAssistantSuggestsDto> {
            public override fun createFromParcel(parcel: Parcel): SuperAppWidgetAssistantSuggestsDto =
                SuperAppWidgetAssistantSuggestsDto(
                    id = if(parcel.readInt() == 0) null else parcel.readInt(),
                    text = parcel.readString(),
                    payload = parcel.readString(),
                    callbackData = parcel.readString(),
                    type = parcel.readString(),
                    event = parcel.readString(),
                    isPromo = if(parcel.readInt() == 0) null else parcel.readInt() != 0
                )

            public override fun newArray(size: Int):
                    kotlin.Array<SuperAppWidgetAssistantSuggestsDto?> = arrayOfNulls(size)
        }
    }
}
