package com.vk.superapp.api.dto.story

/**
 * The actions a story sticker can carry, by their action_type [value] (the name of their
 * actions/WebAction* class in snake case). [isClickableZone]: the action may also sit in a
 * clickable zone of a rendered (image) sticker; only the ones that lead somewhere (a hashtag,
 * mention, link, place, market item or app) may, while questions, times, stickers and situational
 * themes draw themselves and so are native stickers only.
 */
enum class WebStickerType(val value: String, val isClickableZone: Boolean) {
    HASHTAG("hashtag", true),
    MENTION("mention", true),
    LINK("link", true),
    PLACE("place", true),
    MARKET_ITEM("market_item", true),
    APP("app", true),
    QUESTION("question", false),
    TIME("time", false),
    STICKER("sticker", false),
    SITUATIONAL_THEME("situational_theme", false);

    companion object {
        /** The type whose value is [value], or null. */
        @JvmStatic
        fun from(value: String?): WebStickerType? = values().find { it.value == value }
    }
}
