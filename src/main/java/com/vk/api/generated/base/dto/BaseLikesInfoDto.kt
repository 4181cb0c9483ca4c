/*
 * Holds like information for an item: a can-like flag, a count, a user-likes flag, and optional
 * publish permission, author-liked and repost-disabled values, all mapped from JSON by Gson and
 * passed through Parcels. The three BaseBoolIntDto fields travel through writeParcelable and
 * readParcelable. The two Boolean? fields use an int presence marker. Reads must follow the write
 * order exactly.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.util.BooleanParcelWriter

data class BaseLikesInfoDto(
    @SerializedName("can_like")
    private val canLike: BaseBoolIntDto,
    @SerializedName("count")
    private val count: Int,
    @SerializedName("user_likes")
    private val userLikes: BaseBoolIntDto,
    @SerializedName("can_publish")
    private val canPublish: BaseBoolIntDto? = null,
    @SerializedName("author_liked")
    private val authorLiked: Boolean? = null,
    @SerializedName("repost_disabled")
    private val repostDisabled: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(canLike, flags)
        dest.writeInt(count)
        dest.writeParcelable(userLikes, flags)
        dest.writeParcelable(canPublish, flags)
        // The reader treats a nonzero first int as "present" and then reads a second int, where
        // nonzero means true. A null value is therefore a lone 0.
        if (authorLiked != null) {
            BooleanParcelWriter.writeNullableBoolean(dest, authorLiked)
        } else {
            dest.writeInt(0)
        }
        if (repostDisabled != null) {
            BooleanParcelWriter.writeNullableBoolean(dest, repostDisabled)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseLikesInfoDto> {
            override fun createFromParcel(source: Parcel): BaseLikesInfoDto {
                // canLike and userLikes are asserted with !!, so a parcel that carries null there
                // throws. canPublish may come back as null.
                return BaseLikesInfoDto(
                    source.readParcelable(BaseLikesInfoDto::class.java.classLoader)!!,
                    source.readInt(),
                    source.readParcelable(BaseLikesInfoDto::class.java.classLoader)!!,
                    source.readParcelable(BaseLikesInfoDto::class.java.classLoader),
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    if (source.readInt() != 0) source.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int): Array<BaseLikesInfoDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
