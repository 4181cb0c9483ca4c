/*
 * Event entry with a required title, an optional start time and web view address, and an optional
 * list of BaseImageDto images. The strings go straight into the parcel because writeString accepts
 * null. The nullable list needs a presence flag ahead of its size, so a null list and an empty
 * list come back as different values.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

data class SuperAppWidgetAfishaEventDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("webview_url")
    val webviewUrl: String?,
    @SerializedName("image")
    val image: List<BaseImageDto>?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(startTime)
        writeString(webviewUrl)
        // 0 marks a missing list, 1 is followed by its size and items
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // An empty list writes 1 then 0 and reads back as an empty list, not null.
            writeInt(image.size)
            image.forEach { writeParcelable(it, flags) }
        }
    }
    companion object CREATOR : Parcelable.Creator<SuperAppWidgetAfishaEventDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetAfishaEventDto = with(parcel) {
            val title = readString()!!
            val startTime = readString()
            val webviewUrl = readString()
            // Declared as val and assigned in each branch, so the compiler checks that it is set
            // exactly once before use.
            val image: ArrayList<BaseImageDto>?
            if (readInt() == 0) {
                image = null
            } else {
                val size = readInt()
                image = ArrayList(size)
                repeat(size) {
                    // Each image must be non-null; a null entry makes !! throw and fails reading
                    // the whole event.
                    image.add(readParcelable<BaseImageDto>(SuperAppWidgetAfishaEventDto::class.java.classLoader)!!)
                }
            }
            SuperAppWidgetAfishaEventDto(
                title,
                startTime,
                webviewUrl,
                image
            )
        }
        override fun newArray(size: Int): Array<SuperAppWidgetAfishaEventDto?> = arrayOfNulls(size)
    }
}
