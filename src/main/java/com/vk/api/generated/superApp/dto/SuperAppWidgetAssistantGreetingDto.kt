/*
 * Holds an assistant widget greeting that Gson fills from JSON, and moves it between Android
 * components through a Parcel. writeToParcel and CREATOR.createFromParcel handle from, to, type
 * and text in the same order. Each nullable number or enum is preceded by an int: 0 stands for
 * null, and the reader treats any other value as "value follows". The nested TypeDto enum travels
 * as its constant name and is rebuilt by its own CREATOR.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelIntegerWriter
import com.google.gson.annotations.SerializedName

/**
 * @param type - primary или secondary
 */
public data class SuperAppWidgetAssistantGreetingDto(
    @SerializedName("from")
    private val from: Int? = null,
    @SerializedName("to")
    private val to: Int? = null,
    @SerializedName("type")
    private val type: TypeDto? = null,
    @SerializedName("text")
    private val text: String? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit {
        // A null from is written as a lone 0, so the reader returns null without reading a second
        // int.
        if(this.from == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, this.from)
        }
        if(this.to == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, this.to)
        }
        if(this.type == null) {
            out.writeInt(0)
        } else {
            // Marker 1 tells createFromParcel to call TypeDto.CREATOR next, and the enum then
            // writes its own name.
            out.writeInt(1)
            this.type.writeToParcel(out, flags)
        }
        out.writeString(this.text)
    }

    public enum class TypeDto : Parcelable {
        /**
         * Gson maps the JSON string "primary" to PRIMARY, but the Parcel carries the constant name
         * "PRIMARY" rather than the JSON key.
         */
        @SerializedName("primary")
        PRIMARY,
        @SerializedName("secondary")
        SECONDARY;

        public override fun describeContents(): Int = 0

        public override fun writeToParcel(out: Parcel, flags: Int): Unit {
            out.writeString(this.name)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<TypeDto> = object : Parcelable.Creator<TypeDto> {
                public override fun createFromParcel(parcel: Parcel): TypeDto =
                    TypeDto.valueOf(parcel.readString()!!)

                public override fun newArray(size: Int): kotlin.Array<TypeDto?> = arrayOfNulls(size)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SuperAppWidgetAssistantGreetingDto> = object :
                Parcelable.Creator<SuperAppWidgetAssistantGreetingDto> {
            public override fun createFromParcel(parcel: Parcel): SuperAppWidgetAssistantGreetingDto =
                SuperAppWidgetAssistantGreetingDto(
                    from = if(parcel.readInt() == 0) null else parcel.readInt(),
                    to = if(parcel.readInt() == 0) null else parcel.readInt(),
                    type = if(parcel.readInt() == 0) null else TypeDto.CREATOR.createFromParcel(parcel),
                    text = parcel.readString()
                )

            public override fun newArray(size: Int):
                    kotlin.Array<SuperAppWidgetAssistantGreetingDto?> = arrayOfNulls(size)
        }
    }
}
