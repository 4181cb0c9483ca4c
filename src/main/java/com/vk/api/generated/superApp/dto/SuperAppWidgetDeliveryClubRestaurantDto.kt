/*
 * Describes a restaurant entry of a widget, where name and webview URL are required and delivery
 * time and logo images are optional. Gson fills it from JSON, and the Parcelable pair moves it
 * across Android components. writeToParcel writes the three strings and then the logo list, and
 * CREATOR reads them back in the same order. A null logo becomes a single 0; otherwise the reader
 * expects a non-zero int, then the list size, then the elements.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelListReader
import app.util.ParcelListWriter
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

public data class SuperAppWidgetDeliveryClubRestaurantDto(
    @SerializedName("name")
    private val name: String,
    @SerializedName("webview_url")
    private val webviewUrl: String,
    @SerializedName("delivery_time")
    private val deliveryTime: String? = null,
    @SerializedName("logo")
    private val logo: List<BaseImageDto>? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit {
        // name and webviewUrl must be non-null, because the reader unwraps both with !! and throws
        // on null.
        out.writeString(this.name)
        out.writeString(this.webviewUrl)
        out.writeString(this.deliveryTime)
        if(this.logo == null) {
            out.writeInt(0)
        } else {
            // The returned iterator walks the logo elements, and each one is written with
            // writeParcelable using the caller's flags.
            val iterator = ParcelListWriter.writeList(out, this.logo)
            while (iterator.hasNext()) {
                out.writeParcelable(iterator.next(), flags)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SuperAppWidgetDeliveryClubRestaurantDto> = object :
                Parcelable.Creator<SuperAppWidgetDeliveryClubRestaurantDto> {
            public override fun createFromParcel(parcel: Parcel): SuperAppWidgetDeliveryClubRestaurantDto =
                SuperAppWidgetDeliveryClubRestaurantDto(
                    name = parcel.readString()!!,
                    webviewUrl = parcel.readString()!!,
                    deliveryTime = parcel.readString(),
                    logo = if(parcel.readInt() == 0) null else {
                        // The list is preallocated to size; for example, size 3 keeps the loop
                        // running until readItem has returned index 3.
                        val size = parcel.readInt()
                        val list = ArrayList<BaseImageDto>(size)
                        var index = 0
                        // the reader adds one item and returns the next index
                        while (index != size) {
                            index = ParcelListReader.readItem(
                                    SuperAppWidgetDeliveryClubRestaurantDto::class.java, parcel, list, index)
                        }
                        list
                    }
                )

            public override fun newArray(size: Int):
                    kotlin.Array<SuperAppWidgetDeliveryClubRestaurantDto?> = arrayOfNulls(size)
        }
    }
}
