/*
 * Holds a description and a list of ProfileItem entries, compared by both values and sent through
 * a Parcel. The list goes out with writeTypedList and comes back with createTypedArrayList using
 * ProfileItem.CREATOR, so the two calls must stay paired.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

import com.vk.superapp.api.dto.app.catalog.footer.ProfileItem

class WebFriendsUseApp(val description: String, val profiles: List<ProfileItem>) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebFriendsUseApp) return false
        if (description != other.description) return false
        // List equality compares elements pairwise in order, so it relies on ProfileItem's own
        // equals.
        if (profiles != other.profiles) return false
        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + profiles.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebFriendsUseApp(description=$description, profiles=$profiles)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(description)
            writeTypedList(profiles)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebFriendsUseApp> = object : Parcelable.Creator<WebFriendsUseApp> {
            override fun createFromParcel(parcel: Parcel): WebFriendsUseApp {
                return WebFriendsUseApp(
                    description = parcel.readString()!!,
                    profiles = parcel.createTypedArrayList(ProfileItem.CREATOR)!!
                )
            }

            override fun newArray(size: Int): Array<WebFriendsUseApp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
