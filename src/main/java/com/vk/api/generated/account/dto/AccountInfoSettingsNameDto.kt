/*
 * Lists the account setting names that the API can return and maps each constant to its JSON key
 * through Gson's SerializedName. A constant is parcelled by its Kotlin name rather than by that
 * key. writeToParcel writes the name string, and createFromParcel turns it back into a constant
 * with valueOf, so parcels depend on constant names and not on their order or JSON keys.
 * AccountInfoSettingsDto writes its name field through this pair.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Название настройки
 */
enum class AccountInfoSettingsNameDto : Parcelable {
  /**
   * Gson matches the SerializedName value in JSON, so "animated_stickers" becomes
   * ANIMATED_STICKERS.
   */
  @SerializedName("animated_stickers")
  ANIMATED_STICKERS,
  @SerializedName("audio_ads")
  AUDIO_ADS,
  @SerializedName("audio_autoplay")
  AUDIO_AUTOPLAY,
  @SerializedName("audio_background_limit")
  AUDIO_BACKGROUND_LIMIT,
  @SerializedName("audio_recommendations")
  AUDIO_RECOMMENDATIONS,
  @SerializedName("audio_restrictions")
  AUDIO_RESTRICTIONS,
  @SerializedName("boom")
  BOOM,
  @SerializedName("bugs")
  BUGS,
  @SerializedName("calls")
  CALLS,
  @SerializedName("camera_pingpong")
  CAMERA_PINGPONG,
  @SerializedName("community_stories")
  COMMUNITY_STORIES,
  @SerializedName("discover_design_version")
  DISCOVER_DESIGN_VERSION,
  @SerializedName("discover_preload")
  DISCOVER_PRELOAD,
  @SerializedName("discover_preload_delay")
  DISCOVER_PRELOAD_DELAY,
  @SerializedName("discover_preload_not_seen")
  DISCOVER_PRELOAD_NOT_SEEN,
  @SerializedName("feed_type")
  FEED_TYPE,
  @SerializedName("im_user_name_type")
  IM_USER_NAME_TYPE,
  @SerializedName("games")
  GAMES,
  @SerializedName("geo_tester")
  GEO_TESTER,
  @SerializedName("gif_autoplay")
  GIF_AUTOPLAY,
  @SerializedName("groups_action_button")
  GROUPS_ACTION_BUTTON,
  @SerializedName("groups_addresses")
  GROUPS_ADDRESSES,
  @SerializedName("groups_manage")
  GROUPS_MANAGE,
  @SerializedName("inline_comments")
  INLINE_COMMENTS,
  @SerializedName("live_masks")
  LIVE_MASKS,
  @SerializedName("live_section")
  LIVE_SECTION,
  @SerializedName("live_streaming")
  LIVE_STREAMING,
  @SerializedName("market_orders")
  MARKET_ORDERS,
  @SerializedName("masks")
  MASKS,
  @SerializedName("money_clubs_p2p")
  MONEY_CLUBS_P2P,
  @SerializedName("money_p2p")
  MONEY_P2P,
  @SerializedName("money_requests_p2p")
  MONEY_REQUESTS_P2P,
  @SerializedName("need_external_open")
  NEED_EXTERNAL_OPEN,
  @SerializedName("payment_type")
  PAYMENT_TYPE,
  @SerializedName("playlists_download")
  PLAYLISTS_DOWNLOAD,
  @SerializedName("podcasts_section")
  PODCASTS_SECTION,
  @SerializedName("profiler_enabled")
  PROFILER_ENABLED,
  @SerializedName("shopping")
  SHOPPING,
  @SerializedName("stories")
  STORIES,
  @SerializedName("stories_photo_duration")
  STORIES_PHOTO_DURATION,
  @SerializedName("stories_reposts")
  STORIES_REPOSTS,
  @SerializedName("story_replies")
  STORY_REPLIES,
  @SerializedName("video_autoplay")
  VIDEO_AUTOPLAY,
  @SerializedName("video_discover")
  VIDEO_DISCOVER,
  @SerializedName("vk_apps")
  VK_APPS,
  @SerializedName("vk_identity")
  VK_IDENTITY,
  @SerializedName("vklive_app")
  VKLIVE_APP,
  @SerializedName("vkui_community_create")
  VKUI_COMMUNITY_CREATE,
  @SerializedName("vkui_community_edit")
  VKUI_COMMUNITY_EDIT,
  @SerializedName("vkui_community_manage")
  VKUI_COMMUNITY_MANAGE,
  @SerializedName("vkui_profile_edit")
  VKUI_PROFILE_EDIT,
  @SerializedName("wallet")
  WALLET,
  @SerializedName("webview_authorization")
  WEBVIEW_AUTHORIZATION,
  @SerializedName("is_recognize_block_me_photo_enabled")
  IS_RECOGNIZE_BLOCK_ME_PHOTO_ENABLED,
  @SerializedName("is_recognize_block_friends_photo_enabled")
  IS_RECOGNIZE_BLOCK_FRIENDS_PHOTO_ENABLED,
  @SerializedName("is_recognize_photo_me_enabled")
  IS_RECOGNIZE_PHOTO_ME_ENABLED,
  @SerializedName("is_recognize_show_me_to_friends")
  IS_RECOGNIZE_SHOW_ME_TO_FRIENDS,
  @SerializedName("is_recognize_find_friends")
  IS_RECOGNIZE_FIND_FRIENDS,
  @SerializedName("messages_import_contacts")
  MESSAGES_IMPORT_CONTACTS,
  /**
   * The last constant ends with a semicolon, which the enum needs before its member functions.
   */
  @SerializedName("messages_show_banner_teacher_verification")
  MESSAGES_SHOW_BANNER_TEACHER_VERIFICATION;

  /**
   * 0 means the parcel holds no file descriptors.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // name is the Kotlin constant name, for example AUDIO_ADS, not the JSON key audio_ads.
    // Renaming a constant therefore changes both what is written and what valueOf accepts.
    out.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<AccountInfoSettingsNameDto> {
    /**
     * valueOf needs an exact constant name. A null string fails at !! with a NullPointerException,
     * and an unknown name throws IllegalArgumentException, so the writer and the reader must share
     * the same set of constants.
     */
    override fun createFromParcel(parcel: Parcel): AccountInfoSettingsNameDto = valueOf(parcel.readString()!!)

    /**
     * Returns an array of the requested size with every slot null, as Parcelable.Creator requires
     * for arrays of this type.
     */
    override fun newArray(size: Int): Array<AccountInfoSettingsNameDto?> = arrayOfNulls(size)
  }
}
