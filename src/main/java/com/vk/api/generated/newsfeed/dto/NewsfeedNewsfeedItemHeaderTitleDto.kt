/*
 * Carries a newsfeed item header title, made of an optional source id and optional text, which
 * Gson fills from the "source_id" and "text" keys and which Android passes between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and CREATOR reads them back in that
 * same order, so any change must be made on both sides.
 */
package com.vk.api.generated.newsfeed.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

data class NewsfeedNewsfeedItemHeaderTitleDto(
    @SerializedName("source_id")
    val sourceId: UserId? = null,
    @SerializedName("text")
    val text: NewsfeedNewsfeedItemHeaderTextDto? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The id is stored as a nested Parcelable and read back with this class's class loader,
        // and a null id goes through the same call.
        writeParcelable(sourceId, flags)
        // A leading 0 marks a missing text, 1 a present one
        text.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsfeedNewsfeedItemHeaderTitleDto> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                NewsfeedNewsfeedItemHeaderTitleDto(
                    sourceId = readParcelable(NewsfeedNewsfeedItemHeaderTitleDto::class.java.classLoader),
                    text = readInt().let {
                        // Any nonzero marker means present, and the nested text is then read by
                        // its own CREATOR from the current position.
                        if (it == 0) null else NewsfeedNewsfeedItemHeaderTextDto.CREATOR.createFromParcel(this)
                    }
                )
            }

            override fun newArray(size: Int): Array<NewsfeedNewsfeedItemHeaderTitleDto?> {
                return arrayOfNulls<NewsfeedNewsfeedItemHeaderTitleDto?>(size)
            }
        }
    }
}
