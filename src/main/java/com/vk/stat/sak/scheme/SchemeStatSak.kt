package com.vk.stat.sak.scheme

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

class SchemeStatSak {

    data class EventProductMain(

        @SerializedName("id")
        val id: Int,
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("screen")
        val screen: EventScreen,
        @SerializedName("prev_event_id")
        val prevEventId: Int,
        @SerializedName("prev_nav_id")
        val prevNavId: Int,
        @SerializedName("type")
        val type: EventProductMain.Type,
        @SerializedName("type_action")
        val typeAction: TypeAction?
    ) {
        interface Payload

        enum class Type {
            /**
             * The only constant, so type is always written as "type_action", the same string as
             * the typeAction key.
             */
            @SerializedName("type_action")
            TYPE_ACTION
        }
    }

    /**
     * Сериализуется как число 1, null — как JsonNull
     */
    enum class BaseOkResponse(val code: Int) {
        OK(1);

        class Serializer : JsonSerializer<BaseOkResponse> {
            /**
             * Type here is java.lang.reflect.Type from the imports, not EventProductMain.Type.
             */
            override fun serialize(o: BaseOkResponse?, type: Type, impl: JsonSerializationContext): JsonElement {
                return o?.let { JsonPrimitive(it.code) } ?: JsonNull.INSTANCE
            }
        }
    }

    /**
     * Wire values come from SerializedName, so renaming a constant leaves the JSON unchanged.
     */
    enum class ErrorView {
        @SerializedName("input")
        INPUT,
        @SerializedName("alert")
        ALERT,
        @SerializedName("fullscreen")
        FULLSCREEN,
        @SerializedName("modalcard")
        MODALCARD
    }
}
