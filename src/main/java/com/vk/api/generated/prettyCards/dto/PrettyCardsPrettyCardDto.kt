/*
 * Holds one pretty card as Gson reads it from JSON and lets it travel between Android components
 * as a Parcelable. A Parcel stores no field names, so writeToParcel writes the fields in
 * constructor order and Creator.createFromParcel must read them back in exactly that order.
 * Nullable strings use the Parcel's own null handling. The image list, the link target and the
 * price type are each preceded by an int flag that is zero when the value is absent.
 */
package com.vk.api.generated.prettyCards.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelIntegerWriter
import app.util.ParcelListReader
import app.util.ParcelListWriter
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

/**
 * The first four fields are non-null and are read back with !!, so every parcel this class writes
 * holds a string for each of them.
 */
data class PrettyCardsPrettyCardDto(
    @SerializedName("card_id")
    val cardId: String,
    @SerializedName("link_url")
    val linkUrl: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("button")
    val button: String?,
    @SerializedName("button_text")
    val buttonText: String?,
    @SerializedName("images")
    val images: List<BaseImageDto>?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("price_old")
    val priceOld: String?,
    @SerializedName("link_url_target")
    val linkUrlTarget: LinkUrlTargetDto?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("price_type")
    val priceType: Int?,
    @SerializedName("card_data")
    val cardData: String?,
    @SerializedName("away_params")
    val awayParams: Any?
) : Parcelable {
    /**
     * Gson maps the JSON values internal and external onto these constants, while parcelling
     * stores the constant name instead.
     */
    enum class LinkUrlTargetDto : Parcelable {
        @SerializedName("internal")
        INTERNAL,

        @SerializedName("external")
        EXTERNAL;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<LinkUrlTargetDto> {
            /**
             * valueOf throws IllegalArgumentException when the stored name matches no constant.
             */
            override fun createFromParcel(parcel: Parcel): LinkUrlTargetDto =
                LinkUrlTargetDto.valueOf(
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<LinkUrlTargetDto?> =
                arrayOfNulls<LinkUrlTargetDto?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LinkUrlTargetDto> = Creator()
        }
    }

    class Creator : Parcelable.Creator<PrettyCardsPrettyCardDto> {
        override fun createFromParcel(parcel: Parcel): PrettyCardsPrettyCardDto =
            PrettyCardsPrettyCardDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                when {
                    // A zero flag means images was null; any other flag is followed by the list
                    // size and then the items.
                    parcel.readInt() != 0 -> {
                        val size = parcel.readInt()
                        val list = ArrayList<BaseImageDto>(size)
                        var i = 0
                        // each call reads one item, adds it to the list and returns the next index
                        while (i != size) {
                            i = ParcelListReader.readItem(PrettyCardsPrettyCardDto::class.java, parcel, list, i)
                        }
                        list
                    }
                    else -> null
                },
                parcel.readString(),
                parcel.readString(),
                when {
                    // The flag of 1 is followed directly by the enum name, which the enum's own
                    // Creator reads.
                    parcel.readInt() != 0 -> PrettyCardsPrettyCardDto.LinkUrlTargetDto.CREATOR.createFromParcel(parcel)
                    else -> null
                },
                parcel.readString(),
                when {
                    // Two ints are read here: a presence flag, then the value only when the flag
                    // is non-zero.
                    parcel.readInt() != 0 -> parcel.readInt()
                    else -> null
                },
                parcel.readString(),
                parcel.readValue(PrettyCardsPrettyCardDto::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<PrettyCardsPrettyCardDto?> =
            arrayOfNulls<PrettyCardsPrettyCardDto?>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by name
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PrettyCardsPrettyCardDto> = Creator()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardId)
        out.writeString(linkUrl)
        out.writeString(photo)
        out.writeString(title)
        out.writeString(button)
        out.writeString(buttonText)
        // A null list is written as a single 0, so the reader's flag check yields null; the reader
        // expects the writer helper to emit a non-zero flag and then the size before the elements.
        if(images == null) {
            out.writeInt(0)
        } else {
            val iterator = ParcelListWriter.writePresentList(out, images)
            while (iterator.hasNext()) {
                val element = iterator.next()
                out.writeParcelable(element as Parcelable, flags)
            }
        }
        out.writeString(price)
        out.writeString(priceOld)
        if(linkUrlTarget == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is written inline, with no class name, which matches the reader's direct
            // call to LinkUrlTargetDto.CREATOR.
            linkUrlTarget.writeToParcel(out, flags)
        }
        out.writeString(currency)
        if(priceType == null) {
            out.writeInt(0)
        } else {
            // The reader expects this to emit a non-zero flag followed by the int.
            ParcelIntegerWriter.writeNullableInt(out, priceType)
        }
        out.writeString(cardData)
        // writeValue tags the value with its type and throws for types the Parcel does not
        // support.
        out.writeValue(awayParams)
    }
}
