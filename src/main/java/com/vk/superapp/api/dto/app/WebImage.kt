/*
 * Holds the available sizes of one image. parse builds it from a JSON array, and getImageByWidth
 * queries it. The Parcel constructor reads back the typed list that writeToParcel writes.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray

data class WebImage(
        val images: List<WebImageSize>
) : Parcelable {

    /**
     * Starts from the first entry, whatever its URL, and moves only to wider entries, so order
     * matters. Asked for 250, widths 100, 200, 400 give 200 (differences 150, then 50, then 150,
     * which is not smaller), while 400, 200 give 400. Returns null only for an empty list.
     */
    fun getImageByWidth(width: Int): WebImageSize? {
        if (images.isEmpty()) return null
        var bestMatch: WebImageSize? = null
        for (img in images) {
            // Switch only to a wider size that lies closer to the requested width and has a URL
            if (bestMatch == null || img.width > bestMatch.width && Math.abs(img.width - width) < Math.abs(bestMatch.width - width) && img.url.isNotEmpty()) {
                bestMatch = img
            }
        }
        return bestMatch
    }

    private constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(WebImageSize)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(images)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WebImage> {
        override fun createFromParcel(parcel: Parcel): WebImage {
            return WebImage(parcel)
        }

        override fun newArray(size: Int): Array<WebImage?> {
            return arrayOfNulls(size)
        }

        fun parse(array: JSONArray?): WebImage {
            val images = ArrayList<WebImageSize>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i) ?: continue
                    // Takes the URL from "url", else from "src"; getString throws JSONException
                    // when neither key is present. Missing or non-positive sizes become 135 wide
                    // by 100 high.
                    val imgKey = if (item.has("url")) "url" else "src"
                    val url = "" + item.getString(imgKey)
                    val width = item.optInt("width", 135)
                    val height = item.optInt("height", 100)
                    images.add(WebImageSize(
                            url,
                            if (height > 0) height else 100,
                            if (width > 0) width else 135
                    ))
                }
            }
            return WebImage(images)
        }
    }
}
