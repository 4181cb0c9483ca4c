/*
 * Holds the id, name and optional short name of the community attached to a linked chat. Gson
 * fills it from JSON, and it is parceled in the order id, name, screenName.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

/**
 * @param id	ID сообщества
 * @param name	Название сообщества
 * @param screenName	Короткое имя сообщества
 */
data class BaseLinkChatGroupDto(
    @SerializedName("id")
    private val id: UserId,
    @SerializedName("name")
    private val name: String,
    @SerializedName("screen_name")
    private val screenName: String? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BaseLinkChatGroupDto) return false

        return other.id == id &&
                other.name == name &&
                        other.screenName == screenName
    }

    /**
     * A null screenName adds 0 through the nullable hashCode extension, so the hash then depends
     * only on id and name.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + screenName.hashCode()
        return result
    }

    /**
     * id is read through readParcelable with this class's loader, and name is required; if either
     * reads as null, !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<UserId>(BaseLinkChatGroupDto::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must stay id, name, screenName to match the constructor.
        out.writeParcelable(id, flags)
        out.writeString(name)
        out.writeString(screenName)
    }

    companion object CREATOR : Parcelable.Creator<BaseLinkChatGroupDto> {
        override fun createFromParcel(parcel: Parcel): BaseLinkChatGroupDto {
            return BaseLinkChatGroupDto(parcel)
        }

        override fun newArray(size: Int): Array<BaseLinkChatGroupDto?> {
            return arrayOfNulls(size)
        }
    }

}
