/*
 * Holds a story's reply count, which is always present, and an optional count of new replies.
 * count is written as a plain int and new uses a presence flag, and the Creator reads them in that
 * order.
 */
package com.vk.api.generated.stories.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoriesRepliesDto(
    /**
     * Replies count
     */
    @SerializedName("count")
    val count: Int,
    /**
     * New replies count
     */
    @SerializedName("new")
    val new: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // count is written without a flag because it is non-null. A parcel for count 4 and new 2
        // holds 4, 1, 2.
        parcel.writeInt(count)
        // 0 marks a missing value, 1 is followed by the value
        if (new == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(new)
        }
    }

    class Creator : Parcelable.Creator<StoriesRepliesDto> {
        /**
         * The flag is read before the value. With new null, the parcel holds the count and then 0,
         * and nothing more is read.
         */
        override fun createFromParcel(parcel: Parcel): StoriesRepliesDto? = StoriesRepliesDto(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<StoriesRepliesDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesRepliesDto> = Creator()
    }
}
