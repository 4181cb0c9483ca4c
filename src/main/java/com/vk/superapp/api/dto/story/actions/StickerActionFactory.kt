/*
 * Parsing is strict for required keys and lenient for optional ones. The get calls throw
 * JSONException when a key is absent, while the opt*OrNull helpers and the has() checks turn
 * absent keys into null. Unknown action types also end in JSONException.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.story.WebStickerType
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the action of a sticker or clickable zone from its JSON: "action_type" picks the
 * WebAction* class and "action" holds its fields, under the keys its toJson writes.
 */
object StickerActionFactory {

    @JvmStatic
    @Throws(JSONException::class)
    fun parse(json: JSONObject): StickerAction {
        val actionType = json.getString("action_type")
        // A missing action object becomes empty, so the situational theme, which needs no field,
        // still parses, and the other types fail on their first required key.
        val action = json.optJSONObject("action") ?: JSONObject()
        // from gives null for an action type that no enum value carries, and that null reaches the
        // throwing branch.
        return when (WebStickerType.from(actionType)) {
            WebStickerType.HASHTAG -> WebActionHashtag(action.getString("hashtag"), action.optStringOrNull("style"))
            WebStickerType.MENTION -> WebActionMention(action.getString("mention"), action.optStringOrNull("style"))
            WebStickerType.LINK -> WebActionLink(
                action.getString("link"),
                action.optStringOrNull("tooltip_text_key"),
                action.optStringOrNull("text"),
                action.optStringOrNull("style")
            )
            WebStickerType.PLACE -> WebActionPlace(
                action.getInt("place_id"),
                action.optIntOrNull("category_id"),
                action.getString("title"),
                action.optStringOrNull("style")
            )
            // Product and owner ids are optional: has() guards each getLong, and a present owner
            // id is wrapped in UserId.
            WebStickerType.MARKET_ITEM -> WebActionMarketItem(
                action.getString("title"),
                if (action.has("product_id")) action.getLong("product_id") else null,
                if (action.has("owner_id")) UserId(action.getLong("owner_id")) else null,
                action.optStringOrNull("link")
            )
            WebStickerType.APP -> WebActionApp(action.getInt("app_id"), action.optStringOrNull("app_context"))
            // color falls back to 0 when absent, while question, button and style are required.
            WebStickerType.QUESTION -> WebActionQuestion(
                action.getString("question"),
                action.getString("button"),
                action.getString("style"),
                action.optInt("color")
            )
            WebStickerType.TIME -> WebActionTime(
                action.getString("style"),
                if (action.has("timestamp_ms")) action.getLong("timestamp_ms") else null,
                action.optStringOrNull("title"),
                action.optStringOrNull("date")
            )
            WebStickerType.STICKER -> WebActionSticker(action.getInt("sticker_id"), action.getInt("pack_id"))
            WebStickerType.SITUATIONAL_THEME -> WebActionSituationalTheme()
            null -> throw JSONException("Not supported action type $actionType")
        }
    }

    /**
     * isNull is true both for an absent key and for JSON null, so both give null; any other value
     * comes back as its string form, e.g. 5 as "5".
     */
    private fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)

    /**
     * Works like the helper above; a present value that is not numeric gives 0 from optInt.
     */
    private fun JSONObject.optIntOrNull(name: String): Int? = if (isNull(name)) null else optInt(name)
}
