/*
 * Holds a mention sticker action as a required mention string and an optional style. It moves
 * between the binary Serializer form, through serializeTo and CREATOR, and a JSON object, through
 * toJson.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import org.json.JSONObject

@Suppress("EqualsOrHashCode", "EqualsWithItself")
class WebActionMention(
    @JvmField val mention: String,
    @JvmField val style: String?
) : StickerAction() {
    /**
     * createFromSerializer reads mention first and style second, matching this write order.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(mention)
        s.writeString(style)
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("mention", mention)
            // A null style removes the style key, since JSONObject.put drops the mapping when
            // given null.
            put("style", style)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionMention) return false

        if (mention != other.mention) return false
        if (style != other.style) return false

        return true
    }

    /**
     * For example, a mention with hash m and a null style gives 31 * m + 0.
     */
    override fun hashCode(): Int {
        var result = mention.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebActionMention(" +
                "mention=$mention" +
                ", style=$style" +
                ")"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Serializer.Creator<WebActionMention>() {
            override fun newArray(size: Int): Array<WebActionMention?> = arrayOfNulls(size)

            override fun createFromSerializer(s: Serializer): WebActionMention {
                // A null first string fails the !! with NullPointerException.
                return WebActionMention(
                    s.readString()!!,
                    s.readString()
                )
            }
        }
    }
}
