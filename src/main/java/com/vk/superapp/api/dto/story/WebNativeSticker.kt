/*
 * Holds one native story sticker and moves it two ways: into a Serializer stream, which CREATOR
 * reads back, and into the tagged JSON entry of a story. Equality and the hash both cover all four
 * fields.
 */
package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.actions.StickerAction
import org.json.JSONObject

/**
 * A sticker the app draws itself for its [action] (of type [actionType]), placed by [transform];
 * [canDelete]: the user may remove it.
 */
class WebNativeSticker(
    val actionType: String,
    val action: StickerAction,
    val transform: WebTransform,
    val canDelete: Boolean
) : WebSticker(transform) {

    /** Same order as createFromSerializer reads. */
    override fun serializeTo(s: Serializer) {
        // Adding or moving a field means editing this and createFromSerializer together, or each
        // later read takes the wrong value.
        s.writeString(actionType)
        s.writeStreamParcelable(action)
        s.writeStreamParcelable(transform)
        s.writeBoolean(canDelete)
    }

    /** The "native" sticker entry as WebStoryBox.parse reads it. */
    override fun toJSONObject(): JSONObject {
        val sticker = JSONObject()
            .put("action_type", actionType)
            .put("action", action.toJson())
            .put("transform", transform.toJSONObject())
            .put("can_delete", canDelete)
        // The outer tag lets a reader tell the kinds of entry apart, e.g.
        // {"sticker_type":"native","sticker":{"action_type":"hashtag",...}}.
        return JSONObject().put("sticker_type", "native").put("sticker", sticker)
    }

    override fun equals(other: Any?): Boolean =
        other is WebNativeSticker && actionType == other.actionType && action == other.action &&
            transform == other.transform && canDelete == other.canDelete

    /**
     * Hashes exactly the values equals compares, so equal stickers get equal hashes.
     */
    override fun hashCode(): Int = listOf(actionType, action, transform, canDelete).hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebNativeSticker>() {
            // A missing action type or action fails at !!, while a missing transform becomes the
            // empty WebTransform.
            override fun createFromSerializer(s: Serializer) = WebNativeSticker(
                s.readString()!!,
                s.readStreamParcelable<StickerAction>(StickerAction::class.java.classLoader)!!,
                s.readStreamParcelable<WebTransform>(WebTransform::class.java.classLoader) ?: WebTransform(),
                s.readBoolean()
            )

            override fun newArray(size: Int) = arrayOfNulls<WebNativeSticker>(size)
        }
    }
}
