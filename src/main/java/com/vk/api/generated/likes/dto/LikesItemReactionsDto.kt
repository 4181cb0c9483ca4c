/*
 * Holds per-reaction counts, the total and the current user's reaction, decoded by Gson and passed
 * between Android components as a Parcelable. The CREATOR must read fields in exactly the order
 * writeToParcel writes them: size, items, count, then the flagged reaction ID.
 */
package com.vk.api.generated.likes.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LikesItemReactionsDto(
    @SerializedName("items") val items: List<LikesItemReactionDto>,
    /**
     * Total number of reactions in object
     */
    @SerializedName("count") val count: Int,
    /**
     * ID of the user's reaction
     */
    @SerializedName("user_reaction") val userReaction: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Size first, then each item in its own parcel format
        writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
        writeInt(count)
        // Nullable int: presence flag, then value
        if (userReaction == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(userReaction)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LikesItemReactionsDto> =
        object : Parcelable.Creator<LikesItemReactionsDto> {
            override fun createFromParcel(input: Parcel): LikesItemReactionsDto = with(input) {
                val size = readInt()
                val items = ArrayList<LikesItemReactionDto>(size)
                // Uses the item CREATOR so each entry is read in its own layout; a size of 0
                // leaves the list empty.
                repeat(size) { items.add(LikesItemReactionDto.CREATOR.createFromParcel(this)) }
                LikesItemReactionsDto(
                    items = items,
                    count = readInt(),
                    userReaction = if (readInt() == 0) null else readInt()
                )
            }

            override fun newArray(size: Int): Array<LikesItemReactionsDto?> = arrayOfNulls(size)
        }
    }
}
