/*
 * Carries the list of integer IDs that Gson reads from the failed_ids key, and moves it through an
 * Android Parcel as a count followed by that many ints.
 */
package com.vk.api.generated.statEvents.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatEventsBaseResponseDto(
    @SerializedName("failed_ids")
    val failedIds: List<Int>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // list size first, then the items
        out.writeInt(failedIds.size)
        for (v in failedIds) {
            out.writeInt(v)
        }
    }

    class Creator : Parcelable.Creator<StatEventsBaseResponseDto> {
        override fun createFromParcel(parcel: Parcel): StatEventsBaseResponseDto {
            return StatEventsBaseResponseDto(
                failedIds = ArrayList<Int>().apply {
                    // A count of 0 yields an empty list. The result is always a new ArrayList, so
                    // it is never the same object as the list that was written.
                    repeat(parcel.readInt()) {
                        this += parcel.readInt()
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<StatEventsBaseResponseDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatEventsBaseResponseDto> = Creator()
    }
}
