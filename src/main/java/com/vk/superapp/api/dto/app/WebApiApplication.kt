package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * A VK mini app or game as the apps.* API methods return it.
 */
class WebApiApplication(
    val id: Long,
    @JvmField val title: String,
    /** The app's icon and its square variant, in several sizes. */
    val photo: WebPhoto = WebPhoto(WebImage(emptyList())),
    @JvmField val iconSquareImage: WebPhoto = photo,
    val isMiniApp: Boolean = false,
    val isHtmlGame: Boolean = false,
    /** Null when the recommendation switch does not apply to the app. */
    @JvmField val isRecommended: Boolean? = null,
    /** Null when badges do not apply to the app. */
    @JvmField val isBadgesAllowed: Boolean? = null,
    val badges: Boolean? = isBadgesAllowed,
    @JvmField val canAddToProfile: Boolean = false,
    /** Whether the app runs in debug mode, which shows the debug row of its menu. */
    @JvmField val isDebug: Boolean = false,
    /** The referral id the app is opened with; 0 when none. */
    @JvmField val refId: Long = 0L,
    @JvmField val isFavorite: Boolean = false,
) : Parcelable {

    /** The id of the app, as the app links name it. */
    @JvmField val appId: Long = id

    val showDebug: Boolean get() = isDebug

    /** Whether the user keeps the app in favourites and on the profile; the browser clears them on removal. */
    var inFave: Boolean = false
    var addedToProfile: Boolean = false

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
        parcel.writeParcelable(photo, flags)
        parcel.writeParcelable(iconSquareImage, flags)
        parcel.writeValue(isMiniApp)
        parcel.writeValue(isHtmlGame)
        parcel.writeValue(isRecommended)
        parcel.writeValue(isBadgesAllowed)
        parcel.writeValue(badges)
        parcel.writeValue(canAddToProfile)
        parcel.writeValue(isDebug)
        parcel.writeLong(refId)
        parcel.writeValue(isFavorite)
    }

    companion object CREATOR : Parcelable.Creator<WebApiApplication> {
        /** Reads an app object of the API: its "id" and "title" (empty when missing). */
        fun parse(json: JSONObject): WebApiApplication =
            WebApiApplication(json.getLong("id"), json.optString("title", ""))

        override fun createFromParcel(parcel: Parcel): WebApiApplication {
            val loader = WebApiApplication::class.java.classLoader
            return WebApiApplication(
                parcel.readLong(), parcel.readString().orEmpty(),
                parcel.readParcelable(loader)!!, parcel.readParcelable(loader)!!,
                parcel.readValue(loader) as Boolean, parcel.readValue(loader) as Boolean,
                parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean,
                parcel.readValue(loader) as Boolean,
                parcel.readLong(), parcel.readValue(loader) as Boolean,
            )
        }

        override fun newArray(size: Int): Array<WebApiApplication?> = arrayOfNulls(size)
    }
}
