/*
 * Carries a time sticker action, made of a style plus an optional timestamp, title and date. It
 * can be turned into a Serializer stream, which CREATOR reads back, or into a JSONObject.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebActionTime(
    val style: String,
    val timestampMs: Long?,
    val title: String?,
    val date: String?
) : StickerAction() {

    /**
     * Writes the fields in the order style, timestampMs, title, date, and createFromSerializer
     * reads them back in exactly this order, so adding or moving a field means changing both
     * methods.
     */
    override fun serializeTo(s: Serializer) {
        with(s) {
            writeString(style)
            writeLongOpt(timestampMs)
            writeString(title)
            writeString(date)
        }
    }

    /**
     * In org.json, put with a null value removes the key, so a null timestampMs, title or date
     * leaves that key out of the output instead of writing null.
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        put("style", style)
        put("timestamp_ms", timestampMs)
        put("title", title)
        put("date", date)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionTime) return false

        if (style != other.style) return false
        if (timestampMs != other.timestampMs) return false
        if (title != other.title) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        var result = style.hashCode()
        result = 31 * result + (timestampMs?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WebActionTime(style=$style, " +
            "timestampMs=$timestampMs, " +
            "title=$title, " +
            "date=$date)"

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebActionTime>() {
            // style is read with !!, so a stream whose first string is null fails here with a
            // NullPointerException.
            override fun createFromSerializer(s: Serializer) = with(s) {
                WebActionTime(
                    readString()!!,
                    readLongOpt(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<WebActionTime>(size)
        }
    }
}
