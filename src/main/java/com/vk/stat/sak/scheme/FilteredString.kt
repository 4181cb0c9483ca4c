package com.vk.stat.sak.scheme

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A string field of a stat event; it goes into the event JSON as the plain string.
 */
class FilteredString(val value: String?) {

    /** Writes the held string; a null string or field as JsonNull. */
    class Serializer : JsonSerializer<FilteredString> {
        override fun serialize(o: FilteredString?, type: Type, impl: JsonSerializationContext): JsonElement =
            o?.value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
    }
}
