/*
 * Gson-mapped group summary that also implements Parcelable by hand. writeToParcel and
 * createFromParcel must handle the eight fields in the same order, with the nested WebGroup and
 * WebImage written as parcelables. Adding, removing or reordering a field needs the same change on
 * both sides.
 */
package com.vk.superapp.api.dto.group

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import com.vk.superapp.api.dto.app.WebImage

data class WebGroupShortInfo(
        @SerializedName("info")
        val info: WebGroup,
        @SerializedName("screen_name")
        val screenName: String,
        @SerializedName("is_closed")
        val isClosed: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("member_status")
        val isMember: Int,
        @SerializedName("description")
        val description: String,
        @SerializedName("members_count")
        val membersCount: Int,
        @SerializedName("photo")
        val photo: WebImage
): Parcelable{
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order: info, screenName, isClosed, type, isMember, description, membersCount, photo.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(info, flags)
        parcel.writeString(screenName)
        parcel.writeInt(isClosed)
        parcel.writeString(type)
        parcel.writeInt(isMember)
        parcel.writeString(description)
        parcel.writeInt(membersCount)
        parcel.writeParcelable(photo, flags)
    }

    companion object CREATOR : Parcelable.Creator<WebGroupShortInfo> {
        override fun createFromParcel(parcel: Parcel): WebGroupShortInfo {
            // Arguments follow the write order in writeToParcel. Each nested parcelable is read
            // with its own class loader, and !! throws if a null string or object comes back.
            return WebGroupShortInfo(
                parcel.readParcelable<WebGroup>(WebGroup::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readParcelable<WebImage>(WebImage::class.java.classLoader)!!
            )
        }

        /**
         * Lets the platform build typed arrays; every slot starts null until filled.
         */
        override fun newArray(size: Int): Array<WebGroupShortInfo?> {
            return arrayOfNulls(size)
        }
    }
}
