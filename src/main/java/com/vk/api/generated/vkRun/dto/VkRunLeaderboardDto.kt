/*
 * Holds the leaderboard members plus an optional position, position text, target, steps and
 * distance, filled from JSON through the Gson names and sent as a Parcelable. writeToParcel writes
 * the member count, then each member through its own writeToParcel, then the optional fields.
 * createFromParcel reads them back in exactly that order, so a change to one side must be matched
 * on the other.
 */
package com.vk.api.generated.vkRun.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VkRunLeaderboardDto(
    @SerializedName("leaderboard")
    val leaderboard: List<VkRunLeaderboardMemberDto>,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("position_text")
    val positionText: String?,
    @SerializedName("target")
    val target: Int?,
    @SerializedName("steps")
    val steps: Int?,
    @SerializedName("distance")
    val distance: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Members follow one another with no end marker, so this count tells createFromParcel
            // how many to read.
            writeInt(leaderboard.size)
            for (member in leaderboard) {
                member.writeToParcel(out, flags)
            }
            writeNullableInt(position)
            writeString(positionText)
            writeNullableInt(target)
            writeNullableInt(steps)
            writeNullableInt(distance)
        }
    }

    // A nullable int is stored as a presence flag (0 = null, 1 = present) followed by the value.
    private fun Parcel.writeNullableInt(value: Int?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<VkRunLeaderboardDto> {
        override fun createFromParcel(parcel: Parcel): VkRunLeaderboardDto {
            val size = parcel.readInt()
            val leaderboard = ArrayList<VkRunLeaderboardMemberDto>(size)
            var index = 0
            // Loops exactly size times, so a count of 0 gives an empty list; each member reads its
            // own fields from the parcel in turn.
            while (index != size) {
                leaderboard.add(VkRunLeaderboardMemberDto.CREATOR.createFromParcel(parcel))
                index++
            }
            return VkRunLeaderboardDto(
                leaderboard,
                parcel.readNullableInt(),
                parcel.readString(),
                parcel.readNullableInt(),
                parcel.readNullableInt(),
                parcel.readNullableInt()
            )
        }

        /**
         * Mirrors writeNullableInt: a lone 0 becomes null, while the pair 1, 42 yields 42; any
         * non-zero flag counts as present.
         */
        private fun Parcel.readNullableInt(): Int? =
            if (readInt() == 0) null else readInt()

        override fun newArray(size: Int): Array<VkRunLeaderboardDto?> = arrayOfNulls(size)
    }
}
