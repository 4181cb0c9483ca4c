// Stand-in for VK's SDK class com.vk.dto.common.id.UserId (not served in the version the code
// calls): a VK user (or owner) id with the members the callers use.
package com.vk.dto.common.id

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UserId(val value: Long) : Parcelable {

    override fun equals(other: Any?): Boolean = other is UserId && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(value)
    }

    /** Reads and writes a UserId as a JSON number; with [asString], it is written as a string. */
    class GsonSerializer(private val asString: Boolean) : JsonSerializer<UserId>, JsonDeserializer<UserId> {
        override fun serialize(src: UserId, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            if (asString) JsonPrimitive(src.value.toString()) else JsonPrimitive(src.value)

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserId =
            UserId(json.asLong)
    }

    companion object {
        @JvmField
        val DEFAULT = UserId(0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserId> {
            override fun createFromParcel(source: Parcel) = UserId(source.readLong())
            override fun newArray(size: Int) = arrayOfNulls<UserId>(size)
        }
    }
}

/** A real id is any id but the empty DEFAULT one. */
fun UserId.isReal(): Boolean = value != 0L
