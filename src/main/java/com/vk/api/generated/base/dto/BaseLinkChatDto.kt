/*
 * Describes a chat reached through an invite link: its title, link, kind and member count, plus an
 * optional photo, description and owning group. Gson fills it from JSON. writeToParcel and the
 * Parcel constructor copy it field by field in one fixed order, putting an int flag before each
 * optional nested object. The nested TypeDto enum parcels itself by name.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.photos.dto.PhotosPhotoDto

data class BaseLinkChatDto(
    @SerializedName("title")
    private val title: String,
    @SerializedName("invite_link")
    private val inviteLink: String,
    @SerializedName("type")
    private val type: TypeDto,
    @SerializedName("members_count")
    private val membersCount: Int,
    @SerializedName("photo")
    private val photo: PhotosPhotoDto? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("group")
    private val group: BaseLinkChatGroupDto? = null
) : Parcelable {
    /**
     * Compares all seven properties; photo and group rely on their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BaseLinkChatDto) return false

        return other.title == title &&
                other.inviteLink == inviteLink &&
                other.type == type &&
                other.membersCount == membersCount &&
                other.photo == photo &&
                other.description == description &&
                        other.group == group
    }

    /**
     * membersCount is added as the raw Int. A null photo, description or group contributes 0
     * through the nullable hashCode extension.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + inviteLink.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + membersCount
        result = 31 * result + photo.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + group.hashCode()
        return result
    }

    /**
     * The four required fields come first and are unwrapped with !!, so a parcel whose title or
     * inviteLink reads as null throws instead of producing a partial object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        TypeDto.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { PhotosPhotoDto.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { BaseLinkChatGroupDto.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(inviteLink)
        type.writeToParcel(out, flags)
        out.writeInt(membersCount)
        if (photo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            photo.writeToParcel(out, flags)
        }
        // description is a plain nullable string, so it needs no flag; readString returns null for
        // it on the way back.
        out.writeString(description)
        if (group == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            group.writeToParcel(out, flags)
        }
    }

    /**
     * чат или группа
     */
    enum class TypeDto : Parcelable {
        /**
         * Gson maps the JSON values "0" and "17" to these constants, but the parcel carries the
         * constant name instead.
         */
        @SerializedName("0")
        CHAT,
        @SerializedName("17")
        GROUP;
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<TypeDto> {
            override fun createFromParcel(parcel: Parcel): TypeDto {
                return TypeDto.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TypeDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BaseLinkChatDto> {
        override fun createFromParcel(parcel: Parcel): BaseLinkChatDto {
            return BaseLinkChatDto(parcel)
        }

        override fun newArray(size: Int): Array<BaseLinkChatDto?> {
            return arrayOfNulls(size)
        }
    }

}
