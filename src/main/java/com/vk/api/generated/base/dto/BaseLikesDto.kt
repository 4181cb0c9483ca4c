package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.util.ParcelIntegerWriter

data class BaseLikesDto(
    @SerializedName("count")
    private val count: Int? = null,
    @SerializedName("user_likes")
    private val userLikes: BaseBoolIntDto? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader treats a nonzero first int as "count present" and then reads the value.
        // ParcelIntegerWriter.writeNullableInt must therefore emit a nonzero marker before count, and a null
        // count is a lone 0.
        if (count != null) {
            ParcelIntegerWriter.writeNullableInt(dest, count)
        } else {
            dest.writeInt(0)
        }
        // userLikes uses a 1/0 flag followed by its own fields, which are read back through
        // BaseBoolIntDto.CREATOR.
        if (userLikes != null) {
            dest.writeInt(1)
            userLikes.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseLikesDto> {
            override fun createFromParcel(source: Parcel): BaseLikesDto {
                return BaseLikesDto(
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null
                )
            }

            override fun newArray(size: Int): Array<BaseLikesDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
