/*
 * Models a place sticker action with a place id, an optional category, a title and an optional
 * style, and converts it to the binary Serializer form and to JSON. The binary order is placeId,
 * title, categoryId, style. That differs from the constructor's parameter order, so CREATOR uses
 * named arguments to route each read value to the right parameter.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import org.json.JSONObject

@Suppress("EqualsOrHashCode", "EqualsWithItself")
class WebActionPlace(
    @JvmField val placeId: Int,
    @JvmField val categoryId: Int?,
    @JvmField val title: String,
    @JvmField val style: String?
) : StickerAction() {
    /**
     * The title is written before categoryId even though the constructor declares categoryId
     * first; createFromSerializer depends on this exact order.
     */
    override fun serializeTo(s: Serializer) {
        s.writeInt(placeId)
        s.writeString(title)
        s.writeIntOpt(categoryId)
        s.writeString(style)
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("place_id", placeId)
            put("title", title)
            // A null categoryId removes the category_id key instead of writing a JSON null.
            put("category_id", categoryId)
            put("style", style)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionPlace) return false

        if (placeId != other.placeId) return false
        if (title != other.title) return false
        if (categoryId != other.categoryId) return false
        if (style != other.style) return false

        return true
    }

    override fun hashCode(): Int {
        // placeId seeds the hash directly: placeId 7 gives 217 after the first multiply, and the
        // title's hash is then added to that.
        var result = placeId
        result = 31 * result + title.hashCode()
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebActionPlace(" +
                "placeId=$placeId" +
                ", title=$title" +
                ", categoryId=$categoryId" +
                ", style=$style" +
                ")"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Serializer.Creator<WebActionPlace>() {
            override fun newArray(size: Int): Array<WebActionPlace?> = arrayOfNulls(size)

            override fun createFromSerializer(s: Serializer): WebActionPlace {
                // Read in the same order as serializeTo writes
                return WebActionPlace(
                    placeId = s.readInt(),
                    title = s.readString()!!,
                    categoryId = s.readIntOpt(),
                    style = s.readString()
                )
            }
        }
    }
}
