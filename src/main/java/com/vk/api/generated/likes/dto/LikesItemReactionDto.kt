/*
 * Holds one reaction entry (its ID and how many times it was given), filled from JSON by Gson and
 * passed between Android components as a Parcelable.
 */
package com.vk.api.generated.likes.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LikesItemReactionDto(
    /**
     * ID of the reaction
     */
    @SerializedName("id") val id: Int,
    /**
     * Number of reactions with this ID
     */
    @SerializedName("count") val count: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LikesItemReactionDto> =
        object : Parcelable.Creator<LikesItemReactionDto> {
            // Reads the two ints in the order writeToParcel wrote them, id then count; both are
            // plain ints, so reading them in the other order would silently swap the values.
            override fun createFromParcel(input: Parcel): LikesItemReactionDto = with(input) {
                LikesItemReactionDto(
                    id = readInt(),
                    count = readInt()
                )
            }

            override fun newArray(size: Int): Array<LikesItemReactionDto?> = arrayOfNulls(size)
        }
    }
}
