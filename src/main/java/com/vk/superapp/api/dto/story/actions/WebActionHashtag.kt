/*
 * Story sticker action for a hashtag with an optional style, with value equality, Serializer
 * round-tripping and JSON output. serializeTo writes the hashtag first and then the style, and
 * CREATOR reads them back in that same order.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebActionHashtag(
    @JvmField val hashtag: String,
    @JvmField val style: String?,
) : StickerAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }
        if (other !is WebActionHashtag){
            return false
        }
        if (hashtag != other.hashtag){
            return false
        }
        if (style != other.style){
            return false
        }
        return true
        }

    override fun hashCode(): Int {
        var result = hashtag.hashCode()
        // A null style adds 0 to the hash, so equal instances that both lack a style hash alike,
        // as equals requires.
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun serializeTo(s: Serializer) {
        s.writeString(hashtag)
        s.writeString(style)
    }

    override fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("hashtag", hashtag)
        // A null style removes the key instead of storing JSON null.
        obj.put("style", style)
        return obj
    }

    override fun toString(): String {
        return "WebActionHashtag(hashtag=$hashtag, style=$style)"
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebActionHashtag> = object : Serializer.Creator<WebActionHashtag>() {
            override fun newArray(size: Int): Array<WebActionHashtag?> {
                return arrayOfNulls(size)
            }

            override fun createFromSerializer(s: Serializer): WebActionHashtag {
                // The first string must be non-null; a null hashtag in the stream makes the !!
                // throw NullPointerException.
                return WebActionHashtag(s.readString()!!, s.readString())
            }
        }
    }
}
