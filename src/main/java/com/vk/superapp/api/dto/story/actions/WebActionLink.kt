/*
 * Story sticker action for a link with an optional tooltip key, text and style, with value
 * equality, Serializer round-tripping and JSON output. serializeTo writes the four strings in
 * declaration order, and CREATOR reads them back in that same order, so adding or reordering a
 * field means changing both together.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebActionLink (
    @JvmField val link: String,
    @JvmField val tooltipTextKey: String?,
    @JvmField val text: String?,
    @JvmField val style: String?,
): StickerAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }
        if (other !is WebActionLink){
            return false
        }
        if (link != other.link){
            return false
        }
        if (tooltipTextKey != other.tooltipTextKey){
            return false
        }
        if (text != other.text){
            return false
        }
        if (style != other.style){
            return false
        }
        return true
    }

    /**
     * Each field is folded in with the 31 multiplier and nulls count as 0. Only link always adds
     * its own hash code.
     */
    override fun hashCode(): Int {
        var result = link.hashCode()
        result = 31 * result + (tooltipTextKey?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }


    override fun serializeTo(s: Serializer) {
        s.writeString(link)
        s.writeString(tooltipTextKey)
        s.writeString(text)
        s.writeString(style)
    }

    override fun toJson(): JSONObject {
        val obj = JSONObject()
        // Any null optional field is dropped from the object, since put with a null value removes
        // the key.
        obj.put("link", link)
        obj.put("tooltip_text_key", tooltipTextKey)
        obj.put("text", text)
        obj.put("style", style)
        return obj
    }

    override fun toString(): String {
        return "WebActionLink(link=$link, tooltipTextKey=$tooltipTextKey, text=$text, style=$style)"
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebActionLink> = object : Serializer.Creator<WebActionLink>() {
            override fun newArray(size: Int): Array<WebActionLink?> {
                return arrayOfNulls(size)
            }

            override fun createFromSerializer(s: Serializer): WebActionLink {
                // Link is the only required field; a null read here fails the !! with
                // NullPointerException.
                return WebActionLink(
                    s.readString()!!,
                    s.readString(),
                    s.readString(),
                    s.readString()
                )
            }
        }
    }
}
