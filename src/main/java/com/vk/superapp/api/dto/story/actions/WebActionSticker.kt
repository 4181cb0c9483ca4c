/*
 * Carries a sticker action identified by a sticker id and a pack id. It converts to a two-int
 * binary record through serializeTo and CREATOR, or to a JSON object through toJson.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import org.json.JSONObject

@Suppress("EqualsOrHashCode", "EqualsWithItself")
class WebActionSticker(
    @JvmField val stickerId: Int,
    @JvmField val packId: Int
) : StickerAction() {
    /**
     * stickerId is written first and packId second, the same order createFromSerializer reads them
     * back in.
     */
    override fun serializeTo(s: Serializer) {
        s.writeInt(stickerId)
        s.writeInt(packId)
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("sticker_id", stickerId)
            put("pack_id", packId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionSticker) return false

        if (stickerId != other.stickerId) return false
        if (packId != other.packId) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, stickerId 5 and packId 2 give 31 * 5 + 2 = 157; equal pairs always hash
        // alike because equals compares the same two fields.
        var result = stickerId
        result = 31 * result + packId
        return result
    }

    override fun toString(): String {
        return "WebActionSticker(" +
                "stickerId=$stickerId" +
                ", packId=$packId" +
                ")"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Serializer.Creator<WebActionSticker>() {
            override fun newArray(size: Int): Array<WebActionSticker?> = arrayOfNulls(size)

            override fun createFromSerializer(s: Serializer): WebActionSticker {
                return WebActionSticker(
                    s.readInt(),
                    s.readInt()
                )
            }
        }
    }
}
