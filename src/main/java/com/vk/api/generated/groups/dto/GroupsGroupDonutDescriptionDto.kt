package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class GroupsGroupDonutDescriptionDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is GroupsGroupDonutDescriptionDto

    override fun hashCode(): Int = GroupsGroupDonutDescriptionDto::class.java.name.hashCode()

    /** Accepts any JSON form of the description (it holds nothing to read); the Gson holders register it. */
    class Deserializer : JsonDeserializer<GroupsGroupDonutDescriptionDto> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GroupsGroupDonutDescriptionDto = GroupsGroupDonutDescriptionDto()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsGroupDonutDescriptionDto> = object : Parcelable.Creator<GroupsGroupDonutDescriptionDto> {
            override fun createFromParcel(parcel: Parcel): GroupsGroupDonutDescriptionDto = GroupsGroupDonutDescriptionDto()

            override fun newArray(size: Int): Array<GroupsGroupDonutDescriptionDto?> = arrayOfNulls(size)
        }
    }
}
