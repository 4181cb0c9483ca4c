package util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

object JsonTypeReader {
    /** The string value of the object's field [name], or null when the element is not an object or the field is absent or null. */
    @JvmStatic
    fun readStringField(json: JsonElement, context: JsonDeserializationContext, name: String): String? {
        if (!json.isJsonObject) return null
        val field = json.asJsonObject.get(name) ?: return null
        if (field.isJsonNull) return null
        return context.deserialize<String>(field, String::class.java)
    }
}
