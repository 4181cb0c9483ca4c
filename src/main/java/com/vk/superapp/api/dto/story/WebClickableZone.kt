/*
 * Describes a tappable region of a story sticker: an action type, the StickerAction it triggers
 * and the points that outline it. The region can be written to a Serializer stream for parceling,
 * or turned into a JSONObject with snake_case keys in which each point becomes an object holding x
 * and y.
 */
package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer
import com.vk.core.util.JSONSerialize
import com.vk.superapp.api.dto.story.actions.StickerAction
import org.json.JSONArray
import org.json.JSONObject

data class WebClickableZone(
    val actionType: String,
    val action: StickerAction,
    val clickableArea: List<WebClickablePoint>?
) : Serializer.StreamParcelableAdapter(), JSONSerialize {

    override fun serializeTo(s: Serializer) {
        with(s) {
            writeString(actionType)
            writeStreamParcelable(action)
            writeList(clickableArea)
        }
    }

    override fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        with(jsonObject) {
            put("action_type", actionType)

            val jsonArray = JSONArray(clickableArea?.map {
                JSONObject().apply {
                    put("x", it.x)
                    put("y", it.y)
                }
            })

            put("clickable_area", jsonArray)
            put("action", action.toJson())
        }
        return jsonObject
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebClickableZone>() {
            // Fields are read in the order serializeTo wrote them. The !! calls throw if the type
            // string or the action comes back null, while the point list may stay null.
            override fun createFromSerializer(s: Serializer) =
                WebClickableZone(
                    s.readString()!!,
                    s.readStreamParcelable<StickerAction>(
                        StickerAction::class.java.classLoader
                    )!!,
                    s.readArrayList(WebClickablePoint::class.java)
                )

            override fun newArray(size: Int) = arrayOfNulls<WebClickableZone>(size)
        }
    }
}
