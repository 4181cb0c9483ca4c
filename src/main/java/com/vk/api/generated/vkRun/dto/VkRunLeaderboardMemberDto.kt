/*
 * Describes one leaderboard member: step and distance totals, a nested user object and optional
 * season, pass and like state, filled from JSON through the Gson names and sent as a Parcelable.
 * VkRunLeaderboardDto writes and reads each member inline within its own parcel, so writeToParcel
 * and createFromParcel must keep an identical field order. Otherwise every later field and member
 * is misread.
 */
package com.vk.api.generated.vkRun.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VkRunLeaderboardMemberDto(
    @SerializedName("steps")
    val steps: Int,
    @SerializedName("distance")
    val distance: Int,
    @SerializedName("user")
    val user: VkRunLeaderboardMemberUserDto,
    @SerializedName("season_level")
    val seasonLevel: Int?,
    @SerializedName("is_passed")
    val isPassed: Boolean?,
    @SerializedName("is_failed")
    val isFailed: Boolean?,
    @SerializedName("has_own_like")
    val hasOwnLike: Boolean?,
    @SerializedName("has_opposite_like")
    val hasOppositeLike: Boolean?,
    @SerializedName("days_passed")
    val daysPassed: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(steps)
            writeInt(distance)
            // The user object writes its own fields at this point, and createFromParcel reads it
            // back in the same slot, between distance and seasonLevel.
            user.writeToParcel(out, flags)
            writeNullableInt(seasonLevel)
            writeNullableBoolean(isPassed)
            writeNullableBoolean(isFailed)
            writeNullableBoolean(hasOwnLike)
            writeNullableBoolean(hasOppositeLike)
            writeNullableInt(daysPassed)
        }
    }

    // Nullable values are stored as a presence flag (0 = null, 1 = present) followed by the value.
    private fun Parcel.writeNullableInt(value: Int?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(value)
        }
    }

    /**
     * A nullable boolean takes two ints when present: true is written as 1, 1 and false as 1, 0,
     * while null is a single 0.
     */
    private fun Parcel.writeNullableBoolean(value: Boolean?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (value) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VkRunLeaderboardMemberDto> {
        override fun createFromParcel(parcel: Parcel): VkRunLeaderboardMemberDto = VkRunLeaderboardMemberDto(
            parcel.readInt(),
            parcel.readInt(),
            VkRunLeaderboardMemberUserDto.CREATOR.createFromParcel(parcel),
            parcel.readNullableInt(),
            parcel.readNullableBoolean(),
            parcel.readNullableBoolean(),
            parcel.readNullableBoolean(),
            parcel.readNullableBoolean(),
            parcel.readNullableInt()
        )

        private fun Parcel.readNullableInt(): Int? =
            if (readInt() == 0) null else readInt()

        /**
         * Reads the flag first. A flag of 0 returns null without consuming a second int; otherwise
         * any non-zero value means true.
         */
        private fun Parcel.readNullableBoolean(): Boolean? =
            if (readInt() == 0) null else readInt() != 0

        override fun newArray(size: Int): Array<VkRunLeaderboardMemberDto?> = arrayOfNulls(size)
    }
}
