package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * A VK mini app or game as the apps.* API methods return it.
 */
class WebApiApplication(
    val id: Long,
    val title: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebApiApplication) return false
        return id == other.id && title == other.title
    }

    override fun hashCode(): Int = 31 * id.hashCode() + title.hashCode()

    override fun toString(): String = "WebApiApplication(id=$id, title=$title)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<WebApiApplication> {
        /** Reads an app object of the API: its "id" and "title" (empty when missing). */
        fun parse(json: JSONObject): WebApiApplication =
            WebApiApplication(json.getLong("id"), json.optString("title", ""))

        override fun createFromParcel(parcel: Parcel): WebApiApplication =
            WebApiApplication(parcel.readLong(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<WebApiApplication?> = arrayOfNulls(size)
    }
}
