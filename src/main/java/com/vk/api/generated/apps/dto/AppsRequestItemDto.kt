/*
 * Holds one request item parsed by Gson, with a nested two-state UnreadDto enum and an optional
 * list of AppsRequestFromItemDto entries, and makes it Parcelable. writeToParcel flattens every
 * field into the parcel in constructor order, and Creator.createFromParcel must read exactly that
 * sequence back. Nullable strings go through writeString and readString directly, while nullable
 * ints, the enum and the list each get an int flag of 0 or 1 first. The nested types use their own
 * writeToParcel and CREATOR, so their layouts are embedded inline.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsRequestItemDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("text")
    val text: String?,
    @SerializedName("unread")
    val unread: UnreadDto?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("from_id")
    val fromId: Int?,
    @SerializedName("date")
    val date: Int?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("button")
    val button: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("from")
    val from: List<AppsRequestFromItemDto>?
) : Parcelable {
    /**
     * Maps the JSON values "0" and "1" to READ and UNREAD. In a parcel it travels as the
     * constant's name, so renaming a constant changes what valueOf accepts on the reading side.
     */
    enum class UnreadDto : Parcelable {
        @SerializedName("0")
        READ,
        @SerializedName("1")
        UNREAD;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnreadDto> = Creator()
        }

        class Creator : Parcelable.Creator<UnreadDto> {
            override fun createFromParcel(parcel: Parcel): UnreadDto {
                // valueOf throws IllegalArgumentException for a name that matches no constant, and
                // the !! throws if the parcel holds a null string.
                return UnreadDto.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UnreadDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(type)
            writeInt(appId)
            writeString(text)
            if (unread == null) {
                writeInt(0)
            } else {
                writeInt(1)
                unread.writeToParcel(out, flags)
            }
            // Nullable values are written as a presence flag followed by the value
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            if (fromId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fromId)
            }
            if (date == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(date)
            }
            writeString(key)
            writeString(button)
            writeString(name)
            if (from == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The list is laid out as a flag, a count, then each element's four fields inline.
                // For example, two senders give 1, 2, then id, fromId, date and key twice.
                writeInt(from.size)
                for (item in from) {
                    item.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsRequestItemDto> = Creator()
    }

    class Creator : Parcelable.Creator<AppsRequestItemDto> {
        override fun createFromParcel(parcel: Parcel): AppsRequestItemDto {
            val type = parcel.readString()!!
            val appId = parcel.readInt()
            val text = parcel.readString()
            // A flag of 0 yields null without reading further, and any other value means the
            // payload follows. Each read here must line up with a write above.
            val unread = if (parcel.readInt() == 0) null else UnreadDto.CREATOR.createFromParcel(parcel)
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val fromId = if (parcel.readInt() == 0) null else parcel.readInt()
            val date = if (parcel.readInt() == 0) null else parcel.readInt()
            val key = parcel.readString()
            val button = parcel.readString()
            val name = parcel.readString()
            var from: ArrayList<AppsRequestFromItemDto>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Presized to the written count. An empty list, written as 1, 0, reads back as an
                // empty list rather than null.
                val list = ArrayList<AppsRequestFromItemDto>(size)
                for (i in 0 until size) {
                    list.add(AppsRequestFromItemDto.CREATOR.createFromParcel(parcel))
                }
                from = list
            }
            return AppsRequestItemDto(type, appId, text, unread, id, fromId, date, key, button, name, from)
        }

        override fun newArray(size: Int): Array<AppsRequestItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
