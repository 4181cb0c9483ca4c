/*
 * Holds one image or gif story sticker and moves it two ways: into a Serializer stream, which
 * CREATOR reads back, and into the tagged JSON entry of a story. Equality and the hash cover all
 * eight fields.
 */
package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer
import org.json.JSONArray
import org.json.JSONObject

/**
 * A sticker drawn from an image or gif ([contentType]) given by [url] or as a [blob], placed by
 * [transform], with optional clickable zones and original size; [canDelete]: the user may remove it.
 */
class WebRenderableSticker(
    val contentType: String,
    val url: String?,
    val blob: String?,
    val transform: WebTransform,
    val clickableZones: List<WebClickableZone>?,
    val originalWidth: Int?,
    val originalHeight: Int?,
    val canDelete: Boolean
) : WebSticker(transform) {

    /** Same order as createFromSerializer reads. */
    override fun serializeTo(s: Serializer) {
        // Adding or moving a field means editing this and createFromSerializer together; otherwise
        // every later read would shift.
        s.writeString(contentType)
        s.writeString(url)
        s.writeString(blob)
        s.writeStreamParcelable(transform)
        s.writeList(clickableZones)
        s.writeIntOpt(originalWidth)
        s.writeIntOpt(originalHeight)
        s.writeBoolean(canDelete)
    }

    /** The "renderable" sticker entry as WebStoryBox.parse reads it. */
    override fun toJSONObject(): JSONObject {
        // org.json drops a key whose value is null, so an absent url, blob or original size is
        // left out rather than written as null.
        val sticker = JSONObject()
            .put("content_type", contentType)
            .put("url", url)
            .put("blob", blob)
            .put("transform", transform.toJSONObject())
            .put("original_width", originalWidth)
            .put("original_height", originalHeight)
            .put("can_delete", canDelete)
        // Zones are added only when the list exists, each as its own JSON object; an empty list
        // still gives an empty array.
        clickableZones?.let { zones -> sticker.put("clickable_zones", JSONArray(zones.map { it.toJSONObject() })) }
        return JSONObject().put("sticker_type", "renderable").put("sticker", sticker)
    }

    override fun equals(other: Any?): Boolean =
        other is WebRenderableSticker && contentType == other.contentType && url == other.url &&
            blob == other.blob && transform == other.transform && clickableZones == other.clickableZones &&
            originalWidth == other.originalWidth && originalHeight == other.originalHeight && canDelete == other.canDelete

    /**
     * Hashes exactly the values equals compares; list equality means the zones must match element
     * by element, in order.
     */
    override fun hashCode(): Int =
        listOf(contentType, url, blob, transform, clickableZones, originalWidth, originalHeight, canDelete).hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebRenderableSticker>() {
            // Only the content type is required, since !! throws if it is null; a missing
            // transform becomes the empty WebTransform.
            override fun createFromSerializer(s: Serializer) = WebRenderableSticker(
                s.readString()!!,
                s.readString(),
                s.readString(),
                s.readStreamParcelable<WebTransform>(WebTransform::class.java.classLoader) ?: WebTransform(),
                s.readArrayList(WebClickableZone::class.java),
                s.readIntOpt(),
                s.readIntOpt(),
                s.readBoolean()
            )

            override fun newArray(size: Int) = arrayOfNulls<WebRenderableSticker>(size)
        }
    }
}
