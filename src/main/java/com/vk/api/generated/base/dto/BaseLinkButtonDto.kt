/*
 * Holds a link button's fields as Gson reads them from snake_case JSON keys, and carries the
 * button between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * walk the twelve fields in the same order. Strings are written directly. Nested objects and Ints
 * get an int presence flag first. ownerId goes through writeParcelable. Android uses CREATOR to
 * rebuild an instance from a parcel.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId
import app.util.ParcelIntegerWriter

data class BaseLinkButtonDto(
    @SerializedName("action")
    private val action: BaseLinkButtonActionDto? = null,
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("block_id")
    private val blockId: String? = null,
    @SerializedName("section_id")
    private val sectionId: String? = null,
    @SerializedName("artist_id")
    private val artistId: String? = null,
    @SerializedName("curator_id")
    private val curatorId: Int? = null,
    @SerializedName("album_id")
    private val albumId: Int? = null,
    @SerializedName("owner_id")
    private val ownerId: UserId? = null,
    @SerializedName("icon")
    private val icon: String? = null,
    @SerializedName("style")
    private val style: BaseLinkButtonStyleDto? = null,
    @SerializedName("audio_id")
    private val audioId: Int? = null,
    @SerializedName("hashtag")
    private val hashtag: String? = null
) : Parcelable {
    /**
     * Two buttons are equal when all twelve properties match by ==, so two buttons with every
     * field null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BaseLinkButtonDto) return false

        return other.action == action &&
                other.title == title &&
                other.blockId == blockId &&
                other.sectionId == sectionId &&
                other.artistId == artistId &&
                other.curatorId == curatorId &&
                other.albumId == albumId &&
                other.ownerId == ownerId &&
                other.icon == icon &&
                other.style == style &&
                    other.audioId == audioId &&
                        other.hashtag == hashtag
    }

    /**
     * Combines the fields in declaration order with the usual 31 multiplier. The nullable hashCode
     * extension gives 0 for a null field, so a button with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = action?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        result = 31 * result + blockId.hashCode()
        result = 31 * result + sectionId.hashCode()
        result = 31 * result + artistId.hashCode()
        result = 31 * result + curatorId.hashCode()
        result = 31 * result + albumId.hashCode()
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + audioId.hashCode()
        result = 31 * result + hashtag.hashCode()
        return result
    }

    /**
     * Reads in exactly the order writeToParcel writes. For each flagged field, a 0 int means null
     * and no value follows. For example, a button with only title set reads as flag 0, the title
     * string, then null strings and 0 flags for the rest.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { BaseLinkButtonActionDto.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readParcelable(BaseLinkButtonDto::class.java.classLoader),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { BaseLinkButtonStyleDto.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 marks an absent action. A 1 is followed by the action's own parcel data, which the
        // constructor reads back through BaseLinkButtonActionDto.CREATOR.
        if (action == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            action.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeString(blockId)
        out.writeString(sectionId)
        out.writeString(artistId)
        // The constructor reads a nonzero int flag and then the value. ParcelIntegerWriter.writeNullableInt
        // must produce both, or every later field shifts.
        if (curatorId == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, curatorId)
        }
        if (albumId == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, albumId)
        }
        // ownerId is written as a Parcelable together with its class name. The constructor reads
        // it back using this class's class loader.
        out.writeParcelable(ownerId, flags)
        out.writeString(icon)
        // Uses the same flag scheme as action. The style enum writes only its constant name.
        if (style == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            style.writeToParcel(out, flags)
        }
        if (audioId == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, audioId)
        }
        // hashtag is the last field, so any field written after it also needs a matching read at
        // the end of the constructor.
        out.writeString(hashtag)
    }

    /**
     * Android finds this object by the name CREATOR when unparceling. newArray only allocates an
     * array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<BaseLinkButtonDto> {
        override fun createFromParcel(parcel: Parcel): BaseLinkButtonDto {
            return BaseLinkButtonDto(parcel)
        }

        override fun newArray(size: Int): Array<BaseLinkButtonDto?> {
            return arrayOfNulls(size)
        }
    }

}
