/*
 * Holds an account information object that Gson fills from JSON, and lets the same object be
 * flattened into an Android Parcel and rebuilt from it. Each @SerializedName key maps onto a
 * nullable property, and every property defaults to null, so a key missing from the JSON leaves
 * its property null. writeToParcel emits the properties in the constructor's order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two methods share one
 * positional layout with no field names or tags in it. Nullable booleans, ints, nested DTOs and
 * lists are each preceded by an int presence marker, where 0 means null. Strings, string lists,
 * the BaseBoolIntDto values and the two Any properties rely on Parcel's own null handling instead,
 * and the three nested enums travel as their constant names.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.BooleanParcelWriter
import app.util.ParcelIntegerWriter
import app.util.ParcelListWriter
import app.util.ParcelListReader
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.audio.dto.AudioAdsConfigDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.messages.dto.MessagesConversationBarDto
import com.vk.api.generated.money.dto.MoneyP2pParamsDto

/**
 * As a data class, equals, hashCode, copy and toString are generated over all constructor
 * properties, including the two Any-typed ones and the lists. Adding, removing or reordering a
 * property here needs the same change at the matching position in both writeToParcel and
 * createFromParcel. If a write has no matching read at the same position, or the reverse, every
 * later value is read from the wrong bytes.
 */
data class AccountInfoDto(
    @SerializedName("wishlists_ae_promo_banner_show")
    val wishlistsAePromoBannerShow: BaseBoolIntDto? = null,
    @SerializedName("2fa_required")
    val `2faRequired`: BaseBoolIntDto? = null,
    @SerializedName("audio_ads")
    val audioAds: AudioAdsConfigDto? = null,
    @SerializedName("business_notify_enabled")
    val businessNotifyEnabled: BaseBoolIntDto? = null,
    @SerializedName("change_email_url_wat")
    val changeEmailUrlWat: String? = null,
    @SerializedName("change_phone_url_wat")
    val changePhoneUrlWat: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("debug_available")
    val debugAvailable: Boolean? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("email_status")
    val emailStatus: String? = null,
    @SerializedName("eu_user")
    val euUser: Boolean? = null,
    @SerializedName("feed_type")
    val feedType: FeedTypeDto? = null,
    @SerializedName("feed_type_forced")
    val feedTypeForced: BaseBoolIntDto? = null,
    @SerializedName("https_required")
    val httpsRequired: BaseBoolIntDto? = null,
    @SerializedName("intro")
    val intro: BaseBoolIntDto? = null,
    @SerializedName("is_topic_expert")
    val isTopicExpert: Boolean? = null,
    @SerializedName("music_intro")
    val musicIntro: Int? = null,
    @SerializedName("music_background")
    val musicBackground: AccountMusicBackgroundDto? = null,
    @SerializedName("audio_autoplay")
    val audioAutoplay: Boolean? = null,
    @SerializedName("fave_intro")
    val faveIntro: Int? = null,
    @SerializedName("menu_intro")
    val menuIntro: Boolean? = null,
    @SerializedName("shopping_params")
    val shoppingParams: AccountShoppingParamsDto? = null,
    @SerializedName("show_vk_apps_intro")
    val showVkAppsIntro: Boolean? = null,
    @SerializedName("mini_apps_ads_slot_id")
    val miniAppsAdsSlotId: Int? = null,
    @SerializedName("qr_promotion")
    val qrPromotion: Int? = null,
    @SerializedName("community_comments")
    val communityComments: Boolean? = null,
    @SerializedName("link_redirects")
    val linkRedirects: Any? = null,
    @SerializedName("rules_accept_hash")
    val rulesAcceptHash: String? = null,
    @SerializedName("subscription_country")
    val subscriptionCountry: String? = null,
    @SerializedName("track_installed_apps")
    val trackInstalledApps: Boolean? = null,
    @SerializedName("invite_link")
    val inviteLink: String? = null,
    @SerializedName("security_issue")
    val securityIssue: String? = null,
    @SerializedName("clickable_stickers")
    val clickableStickers: Any? = null,
    @SerializedName("reports_spa")
    val reportsSpa: Boolean? = null,
    @SerializedName("is_live_streaming_enabled")
    val isLiveStreamingEnabled: Boolean? = null,
    @SerializedName("is_new_live_streaming_enabled")
    val isNewLiveStreamingEnabled: Boolean? = null,
    @SerializedName("lang")
    val lang: Int? = null,
    @SerializedName("money_p2p_params")
    val moneyP2pParams: MoneyP2pParamsDto? = null,
    @SerializedName("no_wall_replies")
    val noWallReplies: BaseBoolIntDto? = null,
    @SerializedName("own_posts_default")
    val ownPostsDefault: BaseBoolIntDto? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("phone_status")
    val phoneStatus: PhoneStatusDto? = null,
    @SerializedName("phone_verify_delay")
    val phoneVerifyDelay: Int? = null,
    @SerializedName("phone_verify_sid")
    val phoneVerifySid: String? = null,
    @SerializedName("profiler_enabled")
    val profilerEnabled: Boolean? = null,
    @SerializedName("profiler_settings")
    val profilerSettings: AccountInfoProfilerSettingsDto? = null,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("raise_to_record_enabled")
    val raiseToRecordEnabled: Boolean? = null,
    @SerializedName("settings")
    val settings: List<AccountInfoSettingsDto>? = null,
    @SerializedName("support_url")
    val supportUrl: String? = null,
    @SerializedName("valid_from")
    val validFrom: AccountInfoObjectsValidFromDto? = null,
    @SerializedName("comment_restriction")
    val commentRestriction: AccountInfoObjectsCommentRestrictionDto? = null,
    @SerializedName("vk_pay_endpoint")
    val vkPayEndpoint: String? = null,
    @SerializedName("vk_pay_endpoint_v2")
    val vkPayEndpointV2: String? = null,
    @SerializedName("vk_pay_app_id")
    val vkPayAppId: VkPayAppIdDto? = null,
    @SerializedName("send_common_network_stats_until")
    val sendCommonNetworkStatsUntil: Int? = null,
    @SerializedName("send_images_network_stats_until")
    val sendImagesNetworkStatsUntil: Int? = null,
    @SerializedName("send_audio_network_stats_until")
    val sendAudioNetworkStatsUntil: Int? = null,
    @SerializedName("stream_special_comment_price")
    val streamSpecialCommentPrice: Int? = null,
    @SerializedName("subscriptions")
    val subscriptions: List<AccountSubscriptionsItemsInfoDto>? = null,
    @SerializedName("vklive")
    val vklive: AccountInfoVkliveDto? = null,
    @SerializedName("video_player")
    val videoPlayer: AccountInfoVideoPlayerDto? = null,
    @SerializedName("cache")
    val cache: AccountInfoCacheDto? = null,
    @SerializedName("newsfeed")
    val newsfeed: AccountNewsfeedOneOfDto? = null,
    @SerializedName("stories")
    val stories: AccountInfoStoriesDto? = null,
    @SerializedName("page_size")
    val pageSize: AccountInfoPageSizeDto? = null,
    @SerializedName("js_injections")
    val jsInjections: List<String>? = null,
    @SerializedName("conversations_bar")
    val conversationsBar: MessagesConversationBarDto? = null,
    @SerializedName("menu_ads_easy_promote")
    val menuAdsEasyPromote: AccountInfoAdsEasyPromoteMenuItemDto? = null,
    @SerializedName("side_menu_custom_items")
    val sideMenuCustomItems: List<AccountInfoSideMenuCustomItemDto>? = null,
    @SerializedName("subscription_combo_allowed")
    val subscriptionComboAllowed: Boolean? = null,
    @SerializedName("show_only_not_muted_messages")
    val showOnlyNotMutedMessages: Boolean? = null,
    @SerializedName("messages_auto_unarchive")
    val messagesAutoUnarchive: Boolean? = null,
    @SerializedName("messages_transcript_auto_show")
    val messagesTranscriptAutoShow: Boolean? = null,
    @SerializedName("messages_recommendation_list_hidden")
    val messagesRecommendationListHidden: Boolean? = null,
    @SerializedName("messages_multiline_input")
    val messagesMultilineInput: Boolean? = null,
    @SerializedName("unlocked_reactions")
    val unlockedReactions: List<Int>? = null,
    @SerializedName("messages_translation_language_pairs")
    val messagesTranslationLanguagePairs: List<String>? = null,
    @SerializedName("silent_mode_ended_at")
    val silentModeEndedAt: Int? = null,
    @SerializedName("obscene_text_filter")
    val obsceneTextFilter: Boolean? = null,
    @SerializedName("messages_reaction_notifications")
    val messagesReactionNotifications: AccountMessagesReactionNotificationsSettingsDto? = null,
    @SerializedName("market_adult_18plus")
    val marketAdult18plus: AccountInfoMarketAdult18plusDto? = null,
    @SerializedName("can_change_password")
    val canChangePassword: Boolean? = null,
    @SerializedName("is_personal_ads_easy_promote_enabled")
    val isPersonalAdsEasyPromoteEnabled: Boolean? = null,
) : Parcelable {
    // Returning 0 declares that the flattened form carries no file descriptors. None of the values
    // written below is a descriptor.
    override fun describeContents(): Int = 0

    // Writes the properties one after another in constructor order, choosing a different encoding
    // for each kind of type. For nested DTOs, a 0 is written for null, or a 1 followed by the
    // object's own fields. Nullable Boolean and Int values are written as a single 0 when null,
    // otherwise by the helper writers. Lists are written as a single 0 when null, otherwise by
    // ParcelListWriter followed by each item. createFromParcel consumes exactly this sequence, so
    // the two methods must change together.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the object's class name before its contents, or only a null
        // marker when the value is null. readParcelable on the other side therefore needs no
        // separate presence int for these BaseBoolIntDto fields.
        out.writeParcelable(wishlistsAePromoBannerShow, flags)
        // The backticked property name is needed because a Kotlin identifier cannot otherwise
        // start with a digit. The reader stores this value in a local named twoFaRequired and
        // passes it back under the backticked name.
        out.writeParcelable(`2faRequired`, flags)
        // A presence int comes first: 0 stands for null and nothing else is written. 1 means the
        // object's fields follow inline. createFromParcel tests this int for 0 before calling the
        // nested CREATOR, so the nested reader never sees the marker itself.
        if (audioAds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The object writes its own fields directly, with no class name, so the reader must
            // know the concrete type. It calls AudioAdsConfigDto.CREATOR by name rather than
            // readParcelable.
            audioAds.writeToParcel(out, flags)
        }

        out.writeParcelable(businessNotifyEnabled, flags)
        // writeString stores null natively, and readString returns it as null. Strings therefore
        // need no extra presence int.
        out.writeString(changeEmailUrlWat)
        out.writeString(changePhoneUrlWat)
        out.writeString(country)
        // A null Boolean is written as a single 0. The reader reads one int, sees 0, yields null,
        // and reads no value int.
        if (debugAvailable == null) {
            out.writeInt(0)
        } else {
            // In the non-null branch, createFromParcel expects two ints: a nonzero presence
            // marker, then the value, where any nonzero value reads back as true.
            // writeNullableBoolean has to produce exactly that pair. For example, debugAvailable =
            // false must arrive as a nonzero marker followed by 0.
            BooleanParcelWriter.writeNullableBoolean(out, debugAvailable)
        }

        out.writeString(email)
        out.writeString(emailStatus)
        if (euUser == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, euUser)
        }

        // feedType is an enum written through its own writeToParcel after a marker of 1. For
        // example, TOP arrives as the int 1 followed by the string "TOP".
        if (feedType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            feedType.writeToParcel(out, flags)
        }

        // Like the other BaseBoolIntDto fields, these three are written with writeParcelable. They
        // carry their class name and their null state without a separate marker.
        out.writeParcelable(feedTypeForced, flags)
        out.writeParcelable(httpsRequired, flags)
        out.writeParcelable(intro, flags)
        if (isTopicExpert == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isTopicExpert)
        }

        // A null Int is written as one 0. A real value, including 0, is written by
        // writeNullableInt, and the reader expects a nonzero marker before the value. Because of
        // that marker, musicIntro = 0 reads back as 0 and not as null.
        if (musicIntro == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, musicIntro)
        }

        // Nested DTO written after a 1 marker. It is read back with
        // AccountMusicBackgroundDto.CREATOR.
        if (musicBackground == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            musicBackground.writeToParcel(out, flags)
        }

        if (audioAutoplay == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, audioAutoplay)
        }

        if (faveIntro == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, faveIntro)
        }

        if (menuIntro == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, menuIntro)
        }

        // Same marker-then-fields layout. AccountShoppingParamsDto.CREATOR must consume exactly
        // the fields its writeToParcel emits, or the fields after it are misread.
        if (shoppingParams == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shoppingParams.writeToParcel(out, flags)
        }

        if (showVkAppsIntro == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, showVkAppsIntro)
        }

        if (miniAppsAdsSlotId == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, miniAppsAdsSlotId)
        }

        if (qrPromotion == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, qrPromotion)
        }

        if (communityComments == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, communityComments)
        }

        // writeValue is used for this Any-typed value: it writes a type tag before the value, and
        // readValue uses that tag to rebuild it. The value must be null or of a type Parcel's
        // writeValue can handle, otherwise the write throws a RuntimeException.
        out.writeValue(linkRedirects)
        out.writeString(rulesAcceptHash)
        out.writeString(subscriptionCountry)
        if (trackInstalledApps == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, trackInstalledApps)
        }

        out.writeString(inviteLink)
        out.writeString(securityIssue)
        // Same tagged encoding as linkRedirects. It is read back with readValue using this class's
        // class loader.
        out.writeValue(clickableStickers)
        if (reportsSpa == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, reportsSpa)
        }

        if (isLiveStreamingEnabled == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isLiveStreamingEnabled)
        }

        if (isNewLiveStreamingEnabled == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isNewLiveStreamingEnabled)
        }

        // lang uses the nullable-Int encoding. A null is a single 0, otherwise a marker followed
        // by the number.
        if (lang == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, lang)
        }

        // Nested money parameters, with a 1 marker followed by MoneyP2pParamsDto's own fields.
        if (moneyP2pParams == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            moneyP2pParams.writeToParcel(out, flags)
        }

        out.writeParcelable(noWallReplies, flags)
        out.writeParcelable(ownPostsDefault, flags)
        out.writeString(phone)
        // The enum is written by its constant name after a 1 marker. For example, NO_PHONE travels
        // as 1 then "NO_PHONE", not as the JSON value "no_phone".
        if (phoneStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            phoneStatus.writeToParcel(out, flags)
        }

        if (phoneVerifyDelay == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, phoneVerifyDelay)
        }

        out.writeString(phoneVerifySid)
        if (profilerEnabled == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, profilerEnabled)
        }

        if (profilerSettings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profilerSettings.writeToParcel(out, flags)
        }

        out.writeString(role)
        if (raiseToRecordEnabled == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, raiseToRecordEnabled)
        }

        // A null list is written as a single 0. The reader checks that int, and a nonzero value
        // means a count follows.
        if (settings == null) {
            out.writeInt(0)
        } else {
            // writeList is iterated here, and the loop writes each item's fields inline with no
            // per-item marker. On the reading side the list is expected to start with a nonzero
            // marker and its size. For example, two settings entries must arrive as marker, 2,
            // first entry's fields, then second entry's fields.
            for (item in ParcelListWriter.writeList(out, settings)) {
                item.writeToParcel(out, flags)
            }
        }

        out.writeString(supportUrl)
        if (validFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            validFrom.writeToParcel(out, flags)
        }

        if (commentRestriction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            commentRestriction.writeToParcel(out, flags)
        }

        // Both endpoint strings use writeString's native null handling and are read back in the
        // same order.
        out.writeString(vkPayEndpoint)
        out.writeString(vkPayEndpointV2)
        // Enum written by constant name after a 1 marker. VkPayAppIdDto.CREATOR turns that name
        // back into a constant.
        if (vkPayAppId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            vkPayAppId.writeToParcel(out, flags)
        }

        // The four Int fields from here on all use the same nullable-Int encoding, in this fixed
        // order. Swapping two of them on one side only would silently exchange their values.
        if (sendCommonNetworkStatsUntil == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, sendCommonNetworkStatsUntil)
        }

        if (sendImagesNetworkStatsUntil == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, sendImagesNetworkStatsUntil)
        }

        if (sendAudioNetworkStatsUntil == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, sendAudioNetworkStatsUntil)
        }

        if (streamSpecialCommentPrice == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, streamSpecialCommentPrice)
        }

        // A list of nested DTOs, using the same layout as settings. It is read with
        // AccountSubscriptionsItemsInfoDto.CREATOR through ParcelListReader.
        if (subscriptions == null) {
            out.writeInt(0)
        } else {
            for (item in ParcelListWriter.writeList(out, subscriptions)) {
                item.writeToParcel(out, flags)
            }
        }

        if (vklive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            vklive.writeToParcel(out, flags)
        }

        if (videoPlayer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            videoPlayer.writeToParcel(out, flags)
        }

        if (cache == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cache.writeToParcel(out, flags)
        }

        // Nested DTO with the 1-marker layout. It is rebuilt with AccountNewsfeedOneOfDto.CREATOR.
        if (newsfeed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            newsfeed.writeToParcel(out, flags)
        }

        if (stories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            stories.writeToParcel(out, flags)
        }

        if (pageSize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pageSize.writeToParcel(out, flags)
        }

        // writeStringList handles null itself by writing a negative length. createStringArrayList
        // then returns null, so no presence int is written here.
        out.writeStringList(jsInjections)
        if (conversationsBar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            conversationsBar.writeToParcel(out, flags)
        }

        if (menuAdsEasyPromote == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            menuAdsEasyPromote.writeToParcel(out, flags)
        }

        // A list of side menu items, using the same marker, count and inline-item layout as the
        // other DTO lists.
        if (sideMenuCustomItems == null) {
            out.writeInt(0)
        } else {
            for (item in ParcelListWriter.writeList(out, sideMenuCustomItems)) {
                item.writeToParcel(out, flags)
            }
        }

        // The six Boolean fields from here on follow one another with the same
        // single-0-or-marker-and-value encoding.
        if (subscriptionComboAllowed == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, subscriptionComboAllowed)
        }

        if (showOnlyNotMutedMessages == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, showOnlyNotMutedMessages)
        }

        if (messagesAutoUnarchive == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, messagesAutoUnarchive)
        }

        if (messagesTranscriptAutoShow == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, messagesTranscriptAutoShow)
        }

        if (messagesRecommendationListHidden == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, messagesRecommendationListHidden)
        }

        if (messagesMultilineInput == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, messagesMultilineInput)
        }

        // Reactions are plain ints, so no creator is involved. For example, [3, 7] is written as
        // the list header from writeList, then 3, then 7. The reader expects the header to be a
        // nonzero marker and the count 2.
        if (unlockedReactions == null) {
            out.writeInt(0)
        } else {
            for (item in ParcelListWriter.writeList(out, unlockedReactions)) {
                // Each element is written raw with writeInt, matching the reader's per-element
                // readInt loop.
                out.writeInt(item)
            }
        }

        // Written with writeStringList, like jsInjections, so a null list survives as null.
        out.writeStringList(messagesTranslationLanguagePairs)
        if (silentModeEndedAt == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, silentModeEndedAt)
        }

        if (obsceneTextFilter == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, obsceneTextFilter)
        }

        if (messagesReactionNotifications == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            messagesReactionNotifications.writeToParcel(out, flags)
        }

        // Nested DTO with a 1 marker. Its fields are consumed by
        // AccountInfoMarketAdult18plusDto.CREATOR.
        if (marketAdult18plus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            marketAdult18plus.writeToParcel(out, flags)
        }

        if (canChangePassword == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, canChangePassword)
        }

        // This is the last value written. createFromParcel reads isPersonalAdsEasyPromoteEnabled
        // last as well, so anything appended later must go after it on both sides.
        if (isPersonalAdsEasyPromoteEnabled == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isPersonalAdsEasyPromoteEnabled)
        }
    }

    // Gson maps the JSON strings "recent" and "top" to these constants through @SerializedName.
    // The parcel form uses the Kotlin constant names instead.
    enum class FeedTypeDto : Parcelable {
        @SerializedName("recent")
        RECENT,
        @SerializedName("top")
        TOP;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the constant's name is written, not its ordinal or its JSON value. Renaming a
            // constant therefore changes what valueOf accepts on the reading side.
            out.writeString(name)
        }

        /**
         * This companion object is the Parcelable.Creator for the enum. AccountInfoDto's
         * createFromParcel calls it directly after checking the presence marker.
         */
        companion object CREATOR : Parcelable.Creator<FeedTypeDto?> {
            /**
             * A null string fails at the !! with a NullPointerException. A name that matches no
             * constant makes valueOf throw IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel): FeedTypeDto? =
                    valueOf(parcel.readString()!!)


            /**
             * Returns an array of the requested size with every slot null. Parcel fills the slots
             * when it reads typed arrays.
             */
            override fun newArray(size: Int): Array<FeedTypeDto?> =(Array(size){null})

        }
    }

    // Gson reads "validated", "waiting" and "no_phone" into these constants. The parcel form
    // carries VALIDATED, WAITING or NO_PHONE instead.
    enum class PhoneStatusDto : Parcelable {
        @SerializedName("validated")
        VALIDATED,
        @SerializedName("waiting")
        WAITING,
        @SerializedName("no_phone")
        NO_PHONE;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The constant name is written, as in FeedTypeDto, so the reader's valueOf finds it
            // again.
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<PhoneStatusDto?> {
            /**
             * For example, the string "WAITING" gives WAITING. The JSON form "waiting" would make
             * valueOf throw, because valueOf matches the Kotlin names only.
             */
            override fun createFromParcel(parcel: Parcel): PhoneStatusDto? =
                    valueOf(parcel.readString()!!)


            override fun newArray(size: Int): Array<PhoneStatusDto?> =(Array(size){null})

        }
    }

    // The JSON values and the constant names differ here. "VKPAY_DEV_APP_ID" in JSON becomes
    // VKPAY_DEV_APP, and that constant is parcelled as the string "VKPAY_DEV_APP".
    enum class VkPayAppIdDto : Parcelable {
        @SerializedName("VKPAY_DEV_APP_ID")
        VKPAY_DEV_APP,
        @SerializedName("VKPAY_LOCAL_APP_ID")
        VKPAY_LOCAL_APP,
        @SerializedName("VKPAY_APP_ID")
        VKPAY_APP;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the constant name, such as "VKPAY_APP", goes into the parcel.
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<VkPayAppIdDto?> {
            /**
             * valueOf("VKPAY_APP") yields VKPAY_APP. The JSON spelling "VKPAY_APP_ID" is not a
             * constant name and would make valueOf throw IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel): VkPayAppIdDto? =
                    valueOf(parcel.readString()!!)


            override fun newArray(size: Int): Array<VkPayAppIdDto?> =(Array(size){null})

        }
    }

    // This companion object is the Parcelable.Creator for AccountInfoDto. Android looks it up by
    // the name CREATOR when rebuilding the object, and nested DTOs elsewhere are read through
    // their own CREATOR objects in the same way.
    companion object CREATOR : Parcelable.Creator<AccountInfoDto> {
        /**
         * Reads every value in the same order writeToParcel wrote it, storing each in a local. It
         * then passes all the locals to the constructor by name. Each read moves the parcel's
         * position forward, so the order of these statements is the format itself.
         */
        override fun createFromParcel(parcel: Parcel): AccountInfoDto {
            // readParcelable uses this class's class loader to resolve the class name that
            // writeParcelable stored. If only a null marker was stored, it returns null.
            val wishlistsAePromoBannerShow =
                    parcel.readParcelable<BaseBoolIntDto>(AccountInfoDto::class.java.classLoader)
            // The local name avoids the leading digit. The value is passed back to the
            // `2faRequired` property when the object is constructed.
            val twoFaRequired =
                    parcel.readParcelable<BaseBoolIntDto>(AccountInfoDto::class.java.classLoader)
            // The presence int is read first. Only when it is nonzero does
            // AudioAdsConfigDto.CREATOR read the object's fields, which start at the current
            // position.
            val audioAds: AudioAdsConfigDto? = if (parcel.readInt() == 0) null else
                AudioAdsConfigDto.CREATOR.createFromParcel(parcel)
            val businessNotifyEnabled =
                    parcel.readParcelable<BaseBoolIntDto>(AccountInfoDto::class.java.classLoader)
            val changeEmailUrlWat: String? = parcel.readString()
            val changePhoneUrlWat: String? = parcel.readString()
            val country: String? = parcel.readString()
            // Tracing three cases: a single 0 gives null, and the next field's data is untouched.
            // A nonzero marker followed by 1 gives true. A nonzero marker followed by 0 gives
            // false.
            val debugAvailable: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val email: String? = parcel.readString()
            val emailStatus: String? = parcel.readString()
            val euUser: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // With a nonzero marker, FeedTypeDto.CREATOR reads the constant name. For example,
            // "RECENT" gives RECENT.
            val feedType: FeedTypeDto? = if (parcel.readInt() == 0) null else
                FeedTypeDto.CREATOR.createFromParcel(parcel)
            val feedTypeForced =
                    parcel.readParcelable<BaseBoolIntDto>(AccountInfoDto::class.java.classLoader)
            val httpsRequired =
                    parcel.readParcelable<BaseBoolIntDto>(AccountInfoDto::class.java.classLoader)
            val intro = parcel.readParcelable<BaseBoolIntDto>(AccountInfoDto::class.java.classLoader)
            val isTopicExpert: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Nullable Int: 0 gives null. Otherwise the second int is the value itself, so a
            // marker followed by 0 gives 0 and not null.
            val musicIntro: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val musicBackground: AccountMusicBackgroundDto? =
                    if (parcel.readInt() == 0) null else AccountMusicBackgroundDto.CREATOR.createFromParcel(parcel)
            val audioAutoplay: Boolean? =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val faveIntro: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val menuIntro: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val shoppingParams: AccountShoppingParamsDto? =
                    if (parcel.readInt() == 0) null else AccountShoppingParamsDto.CREATOR.createFromParcel(parcel)
            val showVkAppsIntro: Boolean? =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val miniAppsAdsSlotId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val qrPromotion: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val communityComments: Boolean? =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // readValue rebuilds whatever type tag writeValue stored, so the local's static type
            // is Any?. It matches the linkRedirects property type.
            val linkRedirects = parcel.readValue(AccountInfoDto::class.java.classLoader)
            val rulesAcceptHash: String? = parcel.readString()
            val subscriptionCountry: String? = parcel.readString()
            val trackInstalledApps: Boolean? =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val inviteLink: String? = parcel.readString()
            val securityIssue: String? = parcel.readString()
            // The Any-typed clickableStickers value is rebuilt the same way as linkRedirects, in
            // the position where it was written.
            val clickableStickers = parcel.readValue(AccountInfoDto::class.java.classLoader)
            val reportsSpa: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isLiveStreamingEnabled: Boolean? =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isNewLiveStreamingEnabled: Boolean? =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val lang: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val moneyP2pParams: MoneyP2pParamsDto? =
                    if (parcel.readInt() == 0) null else MoneyP2pParamsDto.CREATOR.createFromParcel(
                            parcel
                    )
            val noWallReplies =
                    parcel.readParcelable<BaseBoolIntDto>(AccountInfoDto::class.java.classLoader)
            val ownPostsDefault =
                    parcel.readParcelable<BaseBoolIntDto>(AccountInfoDto::class.java.classLoader)
            val phone: String? = parcel.readString()
            // A nonzero marker leads to PhoneStatusDto.CREATOR, which reads the enum name. For
            // example, 1 followed by "VALIDATED" gives VALIDATED.
            val phoneStatus: PhoneStatusDto? =
                    if (parcel.readInt() == 0) null else PhoneStatusDto.CREATOR.createFromParcel(parcel)
            val phoneVerifyDelay: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val phoneVerifySid: String? = parcel.readString()
            val profilerEnabled: Boolean? =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val profilerSettings: AccountInfoProfilerSettingsDto? =
                    if (parcel.readInt() == 0) null else AccountInfoProfilerSettingsDto.CREATOR.createFromParcel(
                            parcel
                    )
            val role: String? = parcel.readString()
            val raiseToRecordEnabled: Boolean? =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // A 0 gives a null list. Otherwise a count follows. For example, a count of 2 sizes
            // the ArrayList at 2, and readItem is called with i = 0 and then i = 1, stopping when
            // i reaches 2. A count of 0 skips the loop and yields an empty list, which stays
            // distinct from null.
            val settings: List<AccountInfoSettingsDto>? = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val list = ArrayList<AccountInfoSettingsDto>(count)
                var i = 0
                // each call reads one item with the creator, adds it and returns the next index
                while (i != count) {
                    i = ParcelListReader.readItem(AccountInfoSettingsDto.CREATOR, parcel, list, i)
                }
                list
            }
            val supportUrl: String? = parcel.readString()
            val validFrom: AccountInfoObjectsValidFromDto? = if (parcel.readInt() == 0) null else
                AccountInfoObjectsValidFromDto.CREATOR.createFromParcel(parcel)
            val commentRestriction: AccountInfoObjectsCommentRestrictionDto? = if (parcel.readInt()
                    == 0
            ) null else
                AccountInfoObjectsCommentRestrictionDto.CREATOR.createFromParcel(parcel)
            val vkPayEndpoint: String? = parcel.readString()
            val vkPayEndpointV2: String? = parcel.readString()
            val vkPayAppId: VkPayAppIdDto? =
                    if (parcel.readInt() == 0) null else VkPayAppIdDto.CREATOR.createFromParcel(parcel)
            val sendCommonNetworkStatsUntil: Int? =
                    if (parcel.readInt() == 0) null else parcel.readInt()
            val sendImagesNetworkStatsUntil: Int? =
                    if (parcel.readInt() == 0) null else parcel.readInt()
            val sendAudioNetworkStatsUntil: Int? =
                    if (parcel.readInt() == 0) null else parcel.readInt()
            val streamSpecialCommentPrice: Int? =
                    if (parcel.readInt() == 0) null else parcel.readInt()
            // Same list layout as settings. Each item is read with
            // AccountSubscriptionsItemsInfoDto.CREATOR.
            val subscriptions: List<AccountSubscriptionsItemsInfoDto>? = if (parcel.readInt() == 0)
                null else {
                val count = parcel.readInt()
                val list = ArrayList<AccountSubscriptionsItemsInfoDto>(count)
                var i = 0
                while (i != count) {
                    i = ParcelListReader.readItem(AccountSubscriptionsItemsInfoDto.CREATOR, parcel, list, i)
                }
                list
            }
            val vklive: AccountInfoVkliveDto? =
                    if (parcel.readInt() == 0) null else AccountInfoVkliveDto.CREATOR.createFromParcel(
                            parcel
                    )
            val videoPlayer: AccountInfoVideoPlayerDto? = if (parcel.readInt() == 0) null else
                AccountInfoVideoPlayerDto.CREATOR.createFromParcel(parcel)
            val cache: AccountInfoCacheDto? =
                    if (parcel.readInt() == 0) null else AccountInfoCacheDto.CREATOR.createFromParcel(
                            parcel
                    )
            val newsfeed: AccountNewsfeedOneOfDto? = if (parcel.readInt() == 0) null else
                AccountNewsfeedOneOfDto.CREATOR.createFromParcel(parcel)
            val stories: AccountInfoStoriesDto? =
                    if (parcel.readInt() == 0) null else AccountInfoStoriesDto.CREATOR.createFromParcel(
                            parcel
                    )
            val pageSize: AccountInfoPageSizeDto? =
                    if (parcel.readInt() == 0) null else AccountInfoPageSizeDto.CREATOR.createFromParcel(
                            parcel
                    )
            // createStringArrayList reads the length that writeStringList stored. A negative
            // length gives null, otherwise the list of that many strings, so a null list and an
            // empty list are kept apart.
            val jsInjections: List<String>? = parcel.createStringArrayList()
            val conversationsBar: MessagesConversationBarDto? = if (parcel.readInt() == 0) null else
                MessagesConversationBarDto.CREATOR.createFromParcel(parcel)
            val menuAdsEasyPromote: AccountInfoAdsEasyPromoteMenuItemDto? = if (parcel.readInt() == 0)
                null else
                AccountInfoAdsEasyPromoteMenuItemDto.CREATOR.createFromParcel(parcel)
            // Same list layout again. Items are read with AccountInfoSideMenuCustomItemDto.CREATOR
            // until the count is reached.
            val sideMenuCustomItems: List<AccountInfoSideMenuCustomItemDto>? = if (parcel.readInt()
                    == 0
            ) null else {
                val count = parcel.readInt()
                val list = ArrayList<AccountInfoSideMenuCustomItemDto>(count)
                var i = 0
                while (i != count) {
                    i = ParcelListReader.readItem(AccountInfoSideMenuCustomItemDto.CREATOR, parcel, list, i)
                }
                list
            }
            val subscriptionComboAllowed: Boolean? = if (parcel.readInt() == 0) null else
                parcel.readInt() != 0
            val showOnlyNotMutedMessages: Boolean? = if (parcel.readInt() == 0) null else
                parcel.readInt() != 0
            val messagesAutoUnarchive: Boolean? = if (parcel.readInt() == 0) null else
                parcel.readInt() != 0
            val messagesTranscriptAutoShow: Boolean? = if (parcel.readInt() == 0) null else
                parcel.readInt() != 0
            val messagesRecommendationListHidden: Boolean? = if (parcel.readInt() == 0) null else
                parcel.readInt() != 0
            val messagesMultilineInput: Boolean? = if (parcel.readInt() == 0) null else
                parcel.readInt() != 0
            // Reads the count and then that many raw ints. This mirrors the writeInt loop in
            // writeToParcel: for [3, 7], the values are marker, 2, 3, 7.
            val unlockedReactions: List<Int>? =
                    if (parcel.readInt() == 0) null else {
                        val count = parcel.readInt()
                        ArrayList<Int>(count).apply {
                            for (i in 0 until count) {
                                this.add(parcel.readInt())
                            }
                        }
                    }

            // Read with createStringArrayList, the counterpart of writeStringList, so a list
            // written as null reads back as null.
            val messagesTranslationLanguagePairs: List<String>? =
                    parcel.createStringArrayList()
            val silentModeEndedAt: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val obsceneTextFilter: Boolean? = if (parcel.readInt() == 0) null else
                parcel.readInt() != 0
            // Nested DTO after a presence int. Its fields are read by
            // AccountMessagesReactionNotificationsSettingsDto.CREATOR.
            val messagesReactionNotifications: AccountMessagesReactionNotificationsSettingsDto? =
                    if (parcel.readInt() == 0) null else AccountMessagesReactionNotificationsSettingsDto.CREATOR.createFromParcel(
                            parcel
                    )
            val marketAdult18plus: AccountInfoMarketAdult18plusDto? = if (parcel.readInt() == 0) null
            else
                AccountInfoMarketAdult18plusDto.CREATOR.createFromParcel(parcel)
            val canChangePassword: Boolean? = if (parcel.readInt() == 0) null else
                parcel.readInt() != 0
            // This is the final read. After it, the parcel's position is just past the last value
            // writeToParcel wrote for this object.
            val isPersonalAdsEasyPromoteEnabled: Boolean? = if (parcel.readInt() == 0) null else
                parcel.readInt() != 0
            // Named arguments attach each local to its property, so the argument order here does
            // not matter. Only the order of the reads above has to match the writes.
            return AccountInfoDto(
                    wishlistsAePromoBannerShow = wishlistsAePromoBannerShow,
                    `2faRequired` = twoFaRequired,
                    audioAds = audioAds,
                    businessNotifyEnabled = businessNotifyEnabled,
                    changeEmailUrlWat = changeEmailUrlWat,
                    changePhoneUrlWat = changePhoneUrlWat,
                    country = country,
                    debugAvailable = debugAvailable,
                    email = email,
                    emailStatus = emailStatus,
                    euUser = euUser,
                    feedType = feedType,
                    feedTypeForced = feedTypeForced,
                    httpsRequired = httpsRequired,
                    intro = intro,
                    isTopicExpert = isTopicExpert,
                    musicIntro = musicIntro,
                    musicBackground = musicBackground,
                    audioAutoplay = audioAutoplay,
                    faveIntro = faveIntro,
                    menuIntro = menuIntro,
                    shoppingParams = shoppingParams,
                    showVkAppsIntro = showVkAppsIntro,
                    miniAppsAdsSlotId = miniAppsAdsSlotId,
                    qrPromotion = qrPromotion,
                    communityComments = communityComments,
                    linkRedirects = linkRedirects,
                    rulesAcceptHash = rulesAcceptHash,
                    subscriptionCountry = subscriptionCountry,
                    trackInstalledApps = trackInstalledApps,
                    inviteLink = inviteLink,
                    securityIssue = securityIssue,
                    clickableStickers = clickableStickers,
                    reportsSpa = reportsSpa,
                    isLiveStreamingEnabled = isLiveStreamingEnabled,
                    isNewLiveStreamingEnabled = isNewLiveStreamingEnabled,
                    lang = lang,
                    moneyP2pParams = moneyP2pParams,
                    noWallReplies = noWallReplies,
                    ownPostsDefault = ownPostsDefault,
                    phone = phone,
                    phoneStatus = phoneStatus,
                    phoneVerifyDelay = phoneVerifyDelay,
                    phoneVerifySid = phoneVerifySid,
                    profilerEnabled = profilerEnabled,
                    profilerSettings = profilerSettings,
                    role = role,
                    raiseToRecordEnabled = raiseToRecordEnabled,
                    settings = settings,
                    supportUrl = supportUrl,
                    validFrom = validFrom,
                    commentRestriction = commentRestriction,
                    vkPayEndpoint = vkPayEndpoint,
                    vkPayEndpointV2 = vkPayEndpointV2,
                    vkPayAppId = vkPayAppId,
                    sendCommonNetworkStatsUntil = sendCommonNetworkStatsUntil,
                    sendImagesNetworkStatsUntil = sendImagesNetworkStatsUntil,
                    sendAudioNetworkStatsUntil = sendAudioNetworkStatsUntil,
                    streamSpecialCommentPrice = streamSpecialCommentPrice,
                    subscriptions = subscriptions,
                    vklive = vklive,
                    videoPlayer = videoPlayer,
                    cache = cache,
                    newsfeed = newsfeed,
                    stories = stories,
                    pageSize = pageSize,
                    jsInjections = jsInjections,
                    conversationsBar = conversationsBar,
                    menuAdsEasyPromote = menuAdsEasyPromote,
                    sideMenuCustomItems = sideMenuCustomItems,
                    subscriptionComboAllowed = subscriptionComboAllowed,
                    showOnlyNotMutedMessages = showOnlyNotMutedMessages,
                    messagesAutoUnarchive = messagesAutoUnarchive,
                    messagesTranscriptAutoShow = messagesTranscriptAutoShow,
                    messagesRecommendationListHidden = messagesRecommendationListHidden,
                    messagesMultilineInput = messagesMultilineInput,
                    unlockedReactions = unlockedReactions,
                    messagesTranslationLanguagePairs = messagesTranslationLanguagePairs,
                    silentModeEndedAt = silentModeEndedAt,
                    obsceneTextFilter = obsceneTextFilter,
                    messagesReactionNotifications = messagesReactionNotifications,
                    marketAdult18plus = marketAdult18plus,
                    canChangePassword = canChangePassword,
                    isPersonalAdsEasyPromoteEnabled = isPersonalAdsEasyPromoteEnabled
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for Parcel's typed-array reads
         * of AccountInfoDto.
         */
        override fun newArray(size: Int): Array<AccountInfoDto?> =(Array(size){null})

    }
}
