/*
 * Carries an event attachment whose fields are all private, so in this class it is only compared,
 * hashed, printed and parcelled. writeToParcel and Creator.createFromParcel share one field order.
 * The friends list is written as a count followed by each UserId, and the nullable time as a flag
 * followed by the value. Non-null strings and parcelables are read back with !!, so a parcel
 * holding null where a non-null field is declared throws NullPointerException.
 */
package com.vk.api.generated.events.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.groups.dto.GroupsGroupFullMemberStatusDto
import com.vk.dto.common.id.UserId

/**
 * The first five parameters are required and non-null; address, memberStatus and time default to
 * null.
 */
class EventsEventAttachDto(
    @SerializedName("button_text") private val buttonText: String,
    @SerializedName("friends") private val friends: List<UserId>,
    @SerializedName("id") private val id: UserId,
    @SerializedName("is_favorite") private val isFavorite: Boolean,
    @SerializedName("text") private val text: String,
    @SerializedName("address") private val address: String? = null,
    @SerializedName("member_status") private val memberStatus: GroupsGroupFullMemberStatusDto? = null,
    @SerializedName("time") private val time: Int? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventsEventAttachDto) return false
        if (buttonText != other.buttonText) return false
        if (friends != other.friends) return false
        if (id != other.id) return false
        if (isFavorite != other.isFavorite) return false
        if (text != other.text) return false
        if (address != other.address) return false
        if (memberStatus != other.memberStatus) return false
        if (time != other.time) return false
        return true
    }
    /**
     * Uses the same fields as equals, so equal objects hash equal; isFavorite adds 1 or 0, and a
     * null field adds 0.
     */
    override fun hashCode(): Int {
        var result = buttonText.hashCode()
        result = 31 * result + friends.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (memberStatus?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "EventsEventAttachDto(buttonText=$buttonText, friends=$friends, id=$id, isFavorite=$isFavorite, text=$text, address=$address, memberStatus=$memberStatus, time=$time)"
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(buttonText)
        // The size goes first so createFromParcel knows how many elements to read: two friends
        // write 2, then two parcelables.
        out.writeInt(friends.size)
        for (friend in friends) {
            out.writeParcelable(friend, flags)
        }
        out.writeParcelable(id, flags)
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeString(text)
        out.writeString(address)
        // writeParcelable accepts a null memberStatus, and readParcelable then returns null for
        // it.
        out.writeParcelable(memberStatus, flags)
        // 0 marks an absent time; otherwise 1 is written, then the value.
        if (time != null) {
            out.writeInt(1)
            out.writeInt(time)
        } else {
            out.writeInt(0)
        }
    }
    class Creator : Parcelable.Creator<EventsEventAttachDto> {
        /**
         * Reads must match the write order; named arguments are evaluated as written.
         */
        override fun createFromParcel(source: Parcel): EventsEventAttachDto = EventsEventAttachDto(
            buttonText = source.readString()!!,
            // size-prefixed list of parcelables
            friends = List(source.readInt()) {
                // The DTO's class loader lets UserId be resolved; !! throws if an element reads
                // back as null.
                source.readParcelable<UserId>(EventsEventAttachDto::class.java.classLoader)!!
            },
            id = source.readParcelable<UserId>(EventsEventAttachDto::class.java.classLoader)!!,
            isFavorite = source.readInt() != 0,
            text = source.readString()!!,
            address = source.readString(),
            memberStatus = source.readParcelable<GroupsGroupFullMemberStatusDto>(EventsEventAttachDto::class.java.classLoader),
            time = if (source.readInt() == 0) null else source.readInt(),
        )
        override fun newArray(size: Int): Array<EventsEventAttachDto?> = arrayOfNulls(size)
    }
    companion object {
        /**
         * Android looks up this static field to recreate instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EventsEventAttachDto> = Creator()
    }
}
