/*
 * Supplies, for each permission scope a web app may request, the raw scope key and the drawable
 * and string resources used to describe that scope to the user. Every constant overrides the same
 * five abstract accessors, so a caller holding any constant can build a complete prompt without
 * branching. ScopesController.askForScopes scans values() for the constant whose scopeKey equals a
 * requested scope string. It then shows that constant's icon and title, with appDescription or
 * gameDescription as the body depending on whether the application is an HTML game.
 */
package com.vk.superapp.browser.internal.ui.scopes

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import info.dombezzabot.client.R

/**
 * Lookup is a linear scan with firstOrNull, so declaration order would decide the match if two
 * keys were equal. The nineteen keys declared here are all distinct, so a requested string matches
 * at most one constant. A requested string with no matching constant gets no prompt and is left
 * out of the granted list unless the server already reported it as allowed.
 */
internal enum class ScopeDialogInfo {
    FRIENDS {
        // Requested scope names are compared with this key by exact string equality, so case and
        // spelling must match what the web app sends. This key happens to equal the lowercased
        // constant name, but that is not true of every entry.
        override fun scopeKey(): String = "friends"
        // The returned drawable id is passed directly to VkPermissionBottomSheetDialog.create as
        // the prompt icon, and @DrawableRes lets lint reject a non-drawable id here.
        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_users_outline_56

        // This string is resolved with getString and passed as the only format argument to
        // vk_scopes_app_require or vk_scopes_game_require to build the prompt title.
        @StringRes
        override fun scopeTitle(): Int = R.string.vk_friends_scope

        // Chosen when app.isHtmlGame() is false, and resolved with app.title as its format
        // argument.
        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_friends_description_app

        // Counterpart of appDescription, chosen when app.isHtmlGame() is true and given the same
        // app.title argument.
        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_friends_description_game
    },

    /**
     * The constant name and the key differ here. Matching uses only the string notify, and a
     * request for notifications resolves to NOTICATIONS further down instead.
     */
    NOTIFICATIONS {
        override fun scopeKey(): String = "notify"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_notification_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_send_notifications_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_send_notifications_scope_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_send_notifications_scope_description_game
    },

    PHOTOS {
        override fun scopeKey(): String = "photos"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_gallery_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_photos_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_photos_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_photos_description_game
    },

    AUDIO {
        override fun scopeKey(): String = "audio"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_music_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_audio_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_audio_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_audio_description_game
    },

    /**
     * VIDEO and STORIES return the same video drawable, so in the prompt only their title and
     * description strings tell them apart.
     */
    VIDEO {
        override fun scopeKey(): String = "video"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_video_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_video_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_video_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_video_description_game
    },

    STORIES {
        override fun scopeKey(): String = "stories"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_video_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_stories_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_stories_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_stories_description_game
    },

    /**
     * PAGES and NOTES share one article drawable, and STATUS and MESSAGES share one message
     * drawable; within each pair only the text differs.
     */
    PAGES {
        override fun scopeKey(): String = "pages"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_article_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_pages_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_pages_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_pages_description_game
    },

    STATUS {
        override fun scopeKey(): String = "status"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_message_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_stutus_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_status_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_status_description_game
    },

    NOTES {
        override fun scopeKey(): String = "notes"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_article_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_notes_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_notes_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_notes_description_game
    },

    MESSAGES {
        override fun scopeKey(): String = "messages"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_message_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_messages_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_messages_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_messages_description_game
    },

    WALL {
        override fun scopeKey(): String = "wall"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_newsfeed_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_wall_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_wall_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_wall_description_game
    },

    /**
     * ADS, OFFLINE and STATS all return the same settings drawable.
     */
    ADS {
        override fun scopeKey(): String = "ads"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_settings_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_ads_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_ads_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_ads_description_game
    },

    OFFLINE {
        override fun scopeKey(): String = "offline"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_settings_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_offline_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_offline_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_offline_description_game
    },

    DOCS {
        override fun scopeKey(): String = "docs"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_document_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_docs_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_docs_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_docs_description_game
    },

    /**
     * GROUPS and NOTICATIONS share the users_3 drawable, and EMAIL and MARKET share the mail
     * drawable.
     */
    GROUPS {
        override fun scopeKey(): String = "groups"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_users_3_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_groups_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_groups_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_groups_description_game
    },

    /**
     * This is a separate entry keyed by notifications, distinct from NOTIFICATIONS, which owns
     * notify, so each of the two strings gets its own title and descriptions.
     */
    NOTICATIONS {
        override fun scopeKey(): String = "notifications"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_users_3_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_notifications_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_notifications_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_notifications_description_game
    },

    STATS {
        override fun scopeKey(): String = "stats"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_settings_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_stats_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_stats_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_stats_description_game
    },

    EMAIL {
        override fun scopeKey(): String = "email"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_mail_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_email_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_email_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_email_description_game
    },

    MARKET {
        override fun scopeKey(): String = "market"

        @DrawableRes
        override fun icon(): Int = R.drawable.vk_icon_mail_outline_56

        @StringRes
        override fun scopeTitle(): Int = R.string.vk_market_scope

        @StringRes
        override fun appDescription(): Int = R.string.vk_scope_market_description_app

        @StringRes
        override fun gameDescription(): Int = R.string.vk_scope_market_description_game
    },
    /**
     * The semicolon closes the constant list and is required because the enum body continues with
     * member declarations.
     */
    ;

    /**
     * These members are declared abstract with no default body, so a new constant that lacks any
     * of the five overrides fails to compile.
     */
    abstract fun scopeKey(): String

    @DrawableRes
    abstract fun icon(): Int

    @StringRes
    abstract fun scopeTitle(): Int

    @StringRes
    abstract fun appDescription(): Int

    @StringRes
    abstract fun gameDescription(): Int
}
