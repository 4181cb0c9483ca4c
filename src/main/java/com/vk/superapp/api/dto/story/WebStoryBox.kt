/*
 * Builds a story box from a JSON object and also moves it through the Serializer stream. parse
 * reads the top-level keys and the stickers array, turning each entry into a renderable or native
 * sticker with its own transform and clickable zones. It then parses the optional attachment and
 * service_info objects. Unsupported sticker types, actions, content types, attachment types and
 * bad url/blob pairs throw JSONException, which aborts the whole parse. serializeTo and CREATOR
 * must write and read the eight fields in the same order.
 */
package com.vk.superapp.api.dto.story

import com.vk.core.extensions.getBooleanOrNull
import com.vk.core.extensions.getInt
import com.vk.core.extensions.getIntOrNull
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.actions.StickerActionFactory
import org.json.JSONException
import org.json.JSONObject

data class WebStoryBox(
    val backgroundType: String,
    val cameraType: String?,
    val url: String?,
    val blob: String?,
    val locked: Boolean,
    val webStoryAttachment: WebStoryAttachment?,
    val stickers: List<WebSticker>?,
    val serviceInfo: WebServiceInfo?
) : Serializer.StreamParcelableAdapter() {
    /**
     * The write order here is the contract that CREATOR relies on, so adding or reordering a field
     * means changing both places together.
     */
    override fun serializeTo(dest: Serializer) {
        dest.writeString(backgroundType)
        dest.writeString(cameraType)
        dest.writeString(url)
        dest.writeString(blob)
        // locked goes out as a single byte of 1 or 0, and createFromSerializer reads it back with
        // readBoolean.
        dest.writeByte((if (locked) 1 else 0).toByte())
        dest.writeStreamParcelable(webStoryAttachment)
        dest.writeList(stickers)
        dest.writeStreamParcelable(serviceInfo)
    }

    companion object {
        fun parse(json: JSONObject): WebStoryBox {
            // A missing or empty background_type becomes "none", which is the only value that lets
            // the url/blob check further down pass with neither set.
            val background = json.optString("background_type").takeIf { it.isNotEmpty() } ?: "none"
            val cameraType = json.optString("camera_type", null)
            val url = json.optString("url", null)
            val blob = json.optString("blob", null)
            val locked = json.optBoolean("locked", false)

            val stickersArray = json.optJSONArray("stickers")
            val stickers = stickersArray?.let {
                val stickerList = ArrayList<WebSticker>(it.length())
                for (i in 0 until it.length()) {
                    // Entries that are not objects are skipped quietly, but an object lacking
                    // sticker_type or sticker throws through getString/getJSONObject.
                    val stickerJson = it.optJSONObject(i) ?: continue
                    val stickerType = stickerJson.getString("sticker_type")
                    val sticker = stickerJson.getJSONObject("sticker")
                    val webSticker = when (stickerType) {
                        "renderable" -> {
                            val contentType = sticker.getString("content_type")
                            val url = sticker.optString("url", null)
                            val blob = sticker.optString("blob", null)
                            // A sticker without a transform object gets a default WebTransform()
                            // rather than null.
                            val transform = sticker.optJSONObject("transform")?.let { json -> WebTransform.parse(json) } ?: WebTransform()
                            val clickableZones = sticker.optJSONArray("clickable_zones")?.let { zoneArray ->
                                val zone = ArrayList<WebClickableZone?>(zoneArray.length())
                                for (z in 0 until zoneArray.length()) {
                                    val zoneJson = zoneArray.optJSONObject(z) ?: continue
                                    val actionType = zoneJson.getString("action_type")

                                    // This local stickerType shadows the outer one. The zone's
                                    // action_type must match a WebStickerType whose
                                    // isClickableZone is true, otherwise the whole parse fails.
                                    val stickerType = WebStickerType.values().find { it.value == actionType }
                                    if (stickerType?.isClickableZone != true) {
                                        throw JSONException("Not supported action for clickable zone $actionType")
                                    }

                                    val action = StickerActionFactory.parse(zoneJson)
                                    // A missing clickable_area leaves the zone's area null. Each
                                    // point needs integer x and y, and non-object points are
                                    // skipped.
                                    val clickableArea = zoneJson.optJSONArray("clickable_area")?.let {
                                        val clickableAera = ArrayList<WebClickablePoint>(it.length())
                                        for (y in 0 until it.length()) {
                                            val point = it.optJSONObject(y) ?: continue
                                            clickableAera.add(WebClickablePoint(getInt(point, "x"), getInt(point, "y")))
                                        }
                                        clickableAera
                                    }
                                    zone.add(WebClickableZone(actionType, action, clickableArea))
                                }
                                // Nothing null is ever added to zone, so filterNotNull only
                                // narrows the list type.
                                zone.filterNotNull()
                            }
                            // content_type is checked only after the zones are parsed, so a bad
                            // zone is reported before a bad content type.
                            val supportContentTypes = listOf("image", "gif")
                            if (contentType !in supportContentTypes) {
                                throw JSONException("Not supported content_type $contentType")
                            }
                            val canDelete = sticker.optBoolean("can_delete", true)
                            WebRenderableSticker(
                                contentType, url, blob, transform,
                                clickableZones?.takeIf { it.isNotEmpty() },
                                sticker.optInt("original_width", -1).let { if (it == -1) null else it },
                                sticker.optInt("original_height", -1).let { if (it == -1) null else it },
                                canDelete
                            )
                        }
                        "native" -> {
                            val actionType = sticker.getString("action_type")
                            // Native stickers read their action from the sticker object itself,
                            // not from clickable zones.
                            val action = StickerActionFactory.parse(sticker)
                            val transform = sticker.optJSONObject("transform")?.let { json -> WebTransform.parse(json) } ?: WebTransform()
                            val canDelete = sticker.optBoolean("can_delete", true)
                            WebNativeSticker(actionType, action, transform, canDelete)
                        }
                        else -> throw JSONException("sticker type $stickerType not supported")
                    }
                    stickerList.add(webSticker)
                }
                stickerList.filterNotNull()
            }

            // url and blob exclude each other whatever the background. For example, both set with
            // background "none" still throws.
            if (url != null && blob != null) {
                throw JSONException("You can't pass url and blob immediately")
            }

            // With background "video" and neither url nor blob the parse throws, while "none" with
            // neither is accepted.
            if (url == null && blob == null && background != "none") {
                throw JSONException("Background type $background require url or blob")
            }

            val attachment = json.optJSONObject("attachment")?.let {
                val text = it.getString("text")
                val type = it.getString("type")
                val supportedType = setOf("url", "audio", "video", "photo")
                if (type !in supportedType) {
                    throw JSONException("Attachment type not supported $type")
                }
                val url = it.optString("url", null)
                // An owner_id or id that is absent or 0 is stored as null.
                val ownerId = it.optLong("owner_id").let { x -> if (x == 0L) null else x }
                val id = it.optInt("id").let { x -> if (x == 0) null else x }
                val accessKey = it.optString("access_key", null)
                WebStoryAttachment(text, type, url, ownerId, id, accessKey)
            }

            val serviceInfo = json.optJSONObject("service_info")?.let {
                // A missing or empty mask_id becomes null. open_text_editor defaults to false when
                // absent.
                val maskId = it.optString("mask_id").let { x -> if (x.isEmpty()) null else x }
                val openTextEditor = it.optBoolean("open_text_editor")
                // These three values stay nullable so that an absent key can be told apart from
                // false or 0.
                val situationalSuggestId = getIntOrNull("situational_suggest_id", it)
                val isMaskFavorite = getBooleanOrNull("is_favorite", it)
                val allowBackgroundEditor = getBooleanOrNull("allow_background_editor", it)
                WebServiceInfo(maskId, openTextEditor, situationalSuggestId, isMaskFavorite, allowBackgroundEditor)
            }

            return WebStoryBox(background, cameraType, url, blob, locked, attachment, stickers, serviceInfo)
        }

        @JvmField
        val CREATOR = object : Serializer.Creator<WebStoryBox>() {
            override fun createFromSerializer(serializer: Serializer): WebStoryBox {
                // The fields are read back in serializeTo's order. The !! on backgroundType holds
                // because serializeTo always writes a non-null string there.
                return WebStoryBox(
                    serializer.readString()!!,
                    serializer.readString(),
                    serializer.readString(),
                    serializer.readString(),
                    serializer.readBoolean(),
                    serializer.readStreamParcelable<WebStoryAttachment>(
                        WebStoryAttachment::class.java.classLoader
                    ),
                    serializer.readArrayList(WebSticker::class.java),
                    serializer.readStreamParcelable<WebServiceInfo>(
                        WebServiceInfo::class.java.classLoader
                    )
                )
            }

            override fun newArray(i: Int) =  arrayOfNulls<WebStoryBox>(i)
        }
    }
}
