/*
 * Records that a user left a reaction on a story, with both fields optional. userId goes through
 * the Parcel as a nested Parcelable and reactionId uses a presence flag, so the Creator must read
 * the UserId first and then the flag.
 */
package com.vk.api.generated.stories.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

data class StoriesNewReactionDto(
    /**
     * User ID
     */
    @SerializedName("user_id")
    val userId: UserId? = null,
    /**
     * Reaction ID
     */
    @SerializedName("reaction_id")
    val reactionId: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the object's class so the reader can rebuild it with the class
        // loader passed in createFromParcel. A null userId comes back as null.
        parcel.writeParcelable(userId, flags)
        // 0 marks a missing value, 1 is followed by the value
        if (reactionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reactionId)
        }
    }

    class Creator : Parcelable.Creator<StoriesNewReactionDto> {
        /**
         * A reactionId of 5 is read as flag 1 and then 5. A flag of 0 yields null without reading
         * further.
         */
        override fun createFromParcel(parcel: Parcel): StoriesNewReactionDto? =
            StoriesNewReactionDto(
                parcel.readParcelable(StoriesNewReactionDto::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<StoriesNewReactionDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesNewReactionDto> = Creator()
    }
}
