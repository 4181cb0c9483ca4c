/*
 * Describes a catalog banner made of description text, three Int colors and an optional background
 * image URL, with value equality and Parcel support. The parcel holds the three colors first and
 * the two strings last, which differs from the constructor's parameter order, and the reader
 * depends on that write order. The companion also offers a helper that builds a hex color string
 * from a JSON field.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

class WebCatalogBanner(
    val description: String,
    val backgroundColor: Int,
    val backgroundImageUrl: String?,
    val titleColor: Int,
    val descriptionColor: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebCatalogBanner) return false
        if (backgroundColor != other.backgroundColor) return false
        if (titleColor != other.titleColor) return false
        if (descriptionColor != other.descriptionColor) return false
        if (description != other.description) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from backgroundColor as it is and folds in the other colors before the
        // strings, and a null image URL adds 0.
        var result = backgroundColor
        result = 31 * result + titleColor
        result = 31 * result + descriptionColor
        result = 31 * result + description.hashCode()
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebCatalogBanner(" +
                "backgroundColor=$backgroundColor, " +
                "titleColor=$titleColor, " +
                "descriptionColor=$descriptionColor, " +
                "description=$description, " +
                "backgroundImageUrl=$backgroundImageUrl" +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(backgroundColor)
            writeInt(titleColor)
            writeInt(descriptionColor)
            writeString(description)
            writeString(backgroundImageUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebCatalogBanner> = object : Parcelable.Creator<WebCatalogBanner> {
            override fun createFromParcel(parcel: Parcel): WebCatalogBanner {
                // Kotlin evaluates named arguments in the order written here rather than in
                // parameter order, so the reads run ints first and then strings, matching
                // writeToParcel.
                return WebCatalogBanner(
                    backgroundColor = parcel.readInt(),
                    titleColor = parcel.readInt(),
                    descriptionColor = parcel.readInt(),
                    description = parcel.readString()!!,
                    backgroundImageUrl = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<WebCatalogBanner?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Prefixes the raw string at key with '#', so a stored "ff0000" gives "#ff0000"; getString
         * throws JSONException when the key is absent.
         */
        fun readHexColor(key: String, json: JSONObject): String {
            return "#" + json.getString(key)
        }
    }
}
