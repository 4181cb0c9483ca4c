/*
 * Marks a situational theme sticker action that carries no data. serializeTo writes nothing,
 * toJson returns an empty JSON object, and CREATOR builds a new instance without reading from the
 * Serializer.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebActionSituationalTheme :
    StickerAction() {
    override fun serializeTo(s: Serializer) = Unit
    override fun toJson() = JSONObject()

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Serializer.Creator<WebActionSituationalTheme>() {
            override fun newArray(size: Int): Array<WebActionSituationalTheme?> = arrayOfNulls(size)

            override fun createFromSerializer(s: Serializer): WebActionSituationalTheme {
                return WebActionSituationalTheme()
            }
        }
    }
}
