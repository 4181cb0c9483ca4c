/*
 * Describes other subscribers linked to a story: an optional label, list of user ids and count.
 * The class overrides hashCode and toString but keeps the data class equals. Its Parcel layout
 * runs count, then userIds, then label, which is the reverse of the constructor order. The Creator
 * therefore reads into locals first and passes them to the constructor by position as label,
 * userIds, count.
 */
package com.vk.api.generated.stories.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoriesStoryAlsoSubscribedDto(
    /**
     * Info string
     */
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("user_ids")
    val userIds: List<Int>? = null,
    @SerializedName("count")
    val count: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields are hashed and printed in count, userIds, label order
    override fun hashCode(): Int {
        // Starts from 0 for a null count and folds in each next field with the multiplier 31. For
        // example, count 2 with both other fields null gives (2*31+0)*31+0 = 1922.
        var result = count?.hashCode() ?: 0
        result = result * 31 + (userIds?.hashCode() ?: 0)
        result = result * 31 + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "StoriesStoryAlsoSubscribedDto(count=$count, userIds=$userIds, label=$label)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a missing value, 1 is followed by the value
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        // A null list writes only the flag 0, while an empty list writes 1 and then size 0, so the
        // two stay distinct after reading.
        if (userIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userIds.size)
            for (userId in userIds) {
                parcel.writeInt(userId)
            }
        }
        // writeString accepts null, so label needs no flag of its own.
        parcel.writeString(label)
    }

    class Creator : Parcelable.Creator<StoriesStoryAlsoSubscribedDto> {
        override fun createFromParcel(parcel: Parcel): StoriesStoryAlsoSubscribedDto? {
            // userIds stays null unless the flag is non-zero. A list [7, 9] is read as flag 1,
            // size 2, then 7 and 9.
            val count = if (parcel.readInt() == 0) null else parcel.readInt()
            var userIds: ArrayList<Int>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                userIds = ArrayList(size)
                var index = 0
                while (index != size) {
                    userIds.add(parcel.readInt())
                    index++
                }
            }
            // The label is read last because it was written last, after every int of the list.
            val label = parcel.readString()
            return StoriesStoryAlsoSubscribedDto(label, userIds, count)
        }

        override fun newArray(size: Int): Array<StoriesStoryAlsoSubscribedDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesStoryAlsoSubscribedDto> = Creator()
    }
}
