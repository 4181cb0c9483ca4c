/*
 * Holds optional counts of a story's questions, the total and the new ones. Each count is written
 * as a presence flag, followed by the value only when present, so a null takes one int in the
 * Parcel and a number takes two.
 */
package com.vk.api.generated.stories.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoriesQuestionsDto(
    /**
     * Questions count
     */
    @SerializedName("count")
    val count: Int? = null,
    /**
     * New count
     */
    @SerializedName("new")
    val new: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a missing value, 1 is followed by the value
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        if (new == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(new)
        }
    }

    class Creator : Parcelable.Creator<StoriesQuestionsDto> {
        /**
         * The two flag checks are written differently but mean the same thing: a zero flag gives
         * null, and anything else reads the next int. For count 3 and new null, the parcel holds
         * 1, 3, 0.
         */
        override fun createFromParcel(parcel: Parcel): StoriesQuestionsDto? = StoriesQuestionsDto(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int): Array<StoriesQuestionsDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesQuestionsDto> = Creator()
    }
}
