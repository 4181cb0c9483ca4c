package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer
import com.vk.core.util.JSONSerialize
import org.json.JSONObject

/**
 * How a sticker is placed on the story. The story box hands it on as the mini app gave it, so it
 * keeps the "transform" object whole; the default is the empty object (no change of placement).
 */
class WebTransform(private val json: JSONObject = JSONObject()) : Serializer.StreamParcelableAdapter(), JSONSerialize {

    /** A copy, so callers can't change the kept object. */
    override fun toJSONObject(): JSONObject = JSONObject(json.toString())

    override fun serializeTo(s: Serializer) {
        s.writeString(json.toString())
    }

    override fun equals(other: Any?): Boolean = other is WebTransform && other.json.toString() == json.toString()

    override fun hashCode(): Int = json.toString().hashCode()

    override fun toString(): String = "WebTransform($json)"

    companion object {
        @JvmStatic
        fun parse(json: JSONObject): WebTransform = WebTransform(JSONObject(json.toString()))

        @JvmField
        val CREATOR = object : Serializer.Creator<WebTransform>() {
            override fun createFromSerializer(s: Serializer): WebTransform =
                WebTransform(s.readString()?.let { JSONObject(it) } ?: JSONObject())

            override fun newArray(size: Int) = arrayOfNulls<WebTransform>(size)
        }
    }
}
