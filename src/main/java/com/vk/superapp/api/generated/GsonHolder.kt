/*
 * Holds lazily built, process-wide Gson instances from the two factories and defines the boolean
 * adapter that both factories register.
 */
package com.vk.superapp.api.generated

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object GsonHolder {
    private val gsonLazy: Lazy<Gson> = lazy(GsonFactory)

    // Built with string user ids; not exposed by this holder.
    private val gsonLazyAlternate: Lazy<Gson> = lazy(GsonFactoryAlternate)

    @JvmStatic
    val gson: Gson get() = gsonLazy.value

    // Reads "1" or "true" as true and writes booleans as 1 or 0.
    class BooleanGsonSerializer : JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?,
        ): Boolean? = if (json is JsonPrimitive) {
            // The number 1, the string "1" and JSON true give true; 0, 2, "yes" and "TRUE" give
            // false. Objects and arrays give null.
            json.asString.let { s -> s == "1" || s == "true" }
        } else {
            null
        }

        override fun serialize(
            src: Boolean?,
            type: Type?,
            context: JsonSerializationContext?,
        ): JsonElement = JsonPrimitive(if (src == true) 1 else 0)
    }
}
