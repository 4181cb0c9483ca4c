package com.vk.superapp.api.dto.group

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Short info about group.
 *
 * @param isClosed - Flag that determines if the group is private.
 * @param id - Group id
 * @param name Group name
 * @param screenName Group screen name
 */
class WebGroup(
        @SerializedName("closed") val isClosed: Int,
        @SerializedName("uid") val id: Long,
        @SerializedName("name") val name: String,
        @SerializedName("shortname") val screenName: String
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order id, name, screenName, isClosed differs from the constructor order.
     * createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(screenName)
        parcel.writeInt(isClosed)
    }

    companion object CREATOR : Parcelable.Creator<WebGroup> {
        override fun createFromParcel(parcel: Parcel): WebGroup {
            val uid = parcel.readLong()
            // A null string in the parcel makes this throw.
            val name = parcel.readString()!!
            val screenName = parcel.readString()!!
            val is_closed = parcel.readInt()
            return WebGroup(is_closed, uid, name, screenName)
        }

        override fun newArray(size: Int): Array<WebGroup?> {
            return arrayOfNulls(size)
        }

        /** Reads the keys named by the @SerializedName annotations above. */
        fun parse(json: JSONObject): WebGroup = WebGroup(
            json.getInt("closed"), json.getLong("uid"), json.getString("name"), json.getString("shortname")
        )
    }
}
