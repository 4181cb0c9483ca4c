/*
 * Describes a user in short form: an id, names, a gender flag, privacy flags, a photo and an
 * optional city. Instances come from API JSON through CREATOR.parse or from an Android Parcel
 * through createFromParcel, and writeToParcel writes them back. writeToParcel and createFromParcel
 * must list the fields in the same order. fullName is computed on each read and is not stored.
 */
package com.vk.superapp.api.dto.user

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import org.json.JSONObject

class WebUserShortInfo(
    val id: UserId,
    val firstName: String,
    val lastName: String,
    val isFemale: Boolean,
    val isClosed: Boolean,
    val canAccessClosed: Boolean,
    val photo: WebImage,
    val city: String?
) : Parcelable {

    /**
     * Leaves out the space when lastName is empty: first "A" with last "" gives "A", while "A"
     * with "B" gives "A B".
     */
    val fullName: String
        get() = if (lastName.isEmpty()) firstName else "$firstName $lastName"

    override fun describeContents() = 0

    /**
     * Parcels keep no field names, so this order (id, firstName, lastName, three flag bytes,
     * photo, city) is exactly what createFromParcel reads. Each Boolean is stored as a single
     * byte, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(id, 0)
            writeString(firstName)
            writeString(lastName)
            writeByte(if (isFemale) 1.toByte() else 0.toByte())
            writeByte(if (isClosed) 1.toByte() else 0.toByte())
            writeByte(if (canAccessClosed) 1.toByte() else 0.toByte())
            writeParcelable(photo, flags)
            writeString(city)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebUserShortInfo) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (isFemale != other.isFemale) return false
        if (isClosed != other.isClosed) return false
        if (canAccessClosed != other.canAccessClosed) return false
        if (photo != other.photo) return false
        if (city != other.city) return false

        return true
    }

    // Booleans contribute 1 or 0, not Boolean.hashCode()
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (if (isFemale) 1 else 0)
        result = 31 * result + (if (isClosed) 1 else 0)
        result = 31 * result + (if (canAccessClosed) 1 else 0)
        result = 31 * result + photo.hashCode()
        result = 31 * result + (city?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WebUserShortInfo(" +
            "id=$id, " +
            "firstName=$firstName, " +
            "lastName=$lastName, " +
            "isFemale=$isFemale, " +
            "isClosed=$isClosed, " +
            "canAccessClosed=$canAccessClosed, " +
            "photo=$photo, " +
            "city=$city" +
            ")"

    /**
     * Besides the Parcelable creator, parse builds an instance from JSON. A missing id throws from
     * getLong, missing names become empty strings, missing flags become false, and an absent city
     * object gives a null city.
     */
    companion object CREATOR : Parcelable.Creator<WebUserShortInfo> {
        /**
         * Any nonzero byte reads back as true. The !! on id, names and photo throws if the parcel
         * holds null there, while city may be null.
         */
        override fun createFromParcel(parcel: Parcel): WebUserShortInfo = WebUserShortInfo(
            parcel.readParcelable<UserId>(UserId::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readParcelable<WebImage>(WebImage::class.java.classLoader)!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<WebUserShortInfo>(size)

        /**
         * Reads a user object of the API as UsersMapper maps UsersUserFullDto: sex 1 is female, the
         * photo has the square sizes 50 to 400 (missing URLs empty), the city is its title.
         */
        fun parse(json: JSONObject): WebUserShortInfo = WebUserShortInfo(
            UserId(json.getLong("id")),
            json.optString("first_name"),
            json.optString("last_name"),
            json.optInt("sex") == 1,
            json.optBoolean("is_closed"),
            json.optBoolean("can_access_closed"),
            WebImage(listOf(50, 100, 200, 400).map { WebImageSize(json.optString("photo_$it"), it, it) }),
            json.optJSONObject("city")?.optString("title")
        )
    }
}
