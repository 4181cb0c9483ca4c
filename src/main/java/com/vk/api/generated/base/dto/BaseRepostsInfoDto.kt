/*
 * Holds repost counters read by Gson from the annotated JSON keys, and parcels them for Android.
 * The required count is written first as a bare int. Each optional field follows with an int
 * presence flag, 0 for null and 1 for present, and the reader consumes them in the same order.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseRepostsInfoDto(
        @SerializedName("count")
        private val count: Int,
        @SerializedName("wall_count")
        private val wallCount: Int? = null,
        @SerializedName("mail_count")
        private val mailCount: Int? = null,
        @SerializedName("user_reposted")
        private val userReposted: BaseBoolIntDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The field is non-null, so no presence flag is written, and the reader takes the first
        // int straight as count.
        writeInt(count)
        if (wallCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, a wallCount of 5 is written as 1, 5, while null is written as a single
            // 0.
            writeInt(wallCount)
        }
        if (mailCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(mailCount)
        }
        if (userReposted == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userReposted.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseRepostsInfoDto> = object : Parcelable.Creator<BaseRepostsInfoDto> {
            override fun createFromParcel(parcel: Parcel): BaseRepostsInfoDto = with(parcel) {
                // The reads must follow the write order exactly, because the ints carry no tags
                // and an extra or missing read shifts every later field.
                BaseRepostsInfoDto(
                        count = readInt(),
                        wallCount = if (readInt() == 0) null else readInt(),
                        mailCount = if (readInt() == 0) null else readInt(),
                        userReposted = if (readInt() == 0) null else BaseBoolIntDto.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<BaseRepostsInfoDto?> = arrayOfNulls(size)
        }
    }
}
