/*
 * Models one app record from the API as an immutable data class that Gson fills from JSON by the
 * serialized key names and that Android can pass between components as a Parcelable. writeToParcel
 * emits the properties one by one, and CREATOR.createFromParcel reads them back in that same
 * sequence, so the two lists together define one binary layout and must change together. The
 * private Parcel extension functions at the end encode nullable ints, booleans, nested parcelables
 * and lists as a presence int followed by the value, and each read helper consumes exactly what
 * its write helper produced. Strings and string lists use the platform Parcel methods, which carry
 * null themselves. The nested enum travels as its constant name.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsUserStackDto
import com.vk.api.generated.photos.dto.PhotosPhotoDto
import com.vk.api.generated.superApp.dto.SuperAppBadgeInfoDto
import com.vk.api.generated.video.dto.VideoVideoDto

data class AppsAppDto(
    /**
     * Application type
     */
    @SerializedName("type")
    val type: AppsAppTypeDto,
    /**
     * Application ID
     */
    @SerializedName("id")
    val id: Int,
    /**
     * Application title
     */
    @SerializedName("title")
    val title: String,
    /**
     * Application developer url
     */
    @SerializedName("author_url")
    val authorUrl: String? = null,
    /**
     * Banner with 1120 width
     */
    @SerializedName("banner_1120")
    val banner1120: String? = null,
    /**
     * Banner with 560 width
     */
    @SerializedName("banner_560")
    val banner560: String? = null,
    /**
     * Icon 16x16 pixels
     */
    @SerializedName("icon_16")
    val icon16: String? = null,
    /**
     * Is new application
     */
    @SerializedName("is_new")
    val isNew: BaseBoolIntDto? = null,
    /**
     * Is push notifications enabled
     */
    @SerializedName("push_enabled")
    val pushEnabled: BaseBoolIntDto? = null,
    /**
     * Application catalog banner
     */
    @SerializedName("catalog_banner")
    val catalogBanner: AppsCatalogBannerDto? = null,
    /**
     * Application friends
     */
    @SerializedName("friends")
    val friends: List<Int>? = null,
    /**
     * Application catalog position
     */
    @SerializedName("catalog_position")
    val catalogPosition: Int? = null,
    /**
     * Application description
     */
    @SerializedName("description")
    val description: String? = null,
    /**
     * Application genre
     */
    @SerializedName("genre")
    val genre: String? = null,
    /**
     * Application genre id
     */
    @SerializedName("genre_id")
    val genreId: Int? = null,
    /**
     * Application iframe settings
     */
    @SerializedName("iframe_settings")
    val iframeSettings: AppsAppIframeSettingsDto? = null,
    /**
     * Application international mode
     */
    @SerializedName("international")
    val international: Boolean? = null,
    /**
     * Is in catalog
     */
    @SerializedName("is_in_catalog")
    val isInCatalog: Int? = null,
    /**
     * Application installation url
     */
    @SerializedName("install_url")
    val installUrl: String? = null,
    /**
     * Application leaderboard type
     */
    @SerializedName("leaderboard_type")
    val leaderboardType: AppsAppLeaderboardTypeDto? = null,
    /**
     * Members count
     */
    @SerializedName("members_count")
    val membersCount: Int? = null,
    /**
     * Application platform id
     */
    @SerializedName("platform_id")
    val platformId: String? = null,
    /**
     * Application published date
     */
    @SerializedName("published_date")
    val publishedDate: Int? = null,
    /**
     * Application promo video
     */
    @SerializedName("promo_video")
    val promoVideo: VideoVideoDto? = null,
    /**
     * Application rights
     */
    @SerializedName("rights")
    val rights: List<AppsAppInstallRightDto>? = null,
    /**
     * Application screen_name
     */
    @SerializedName("screen_name")
    val screenName: String? = null,
    /**
     * Application screenshots
     */
    @SerializedName("screenshots")
    val screenshots: List<PhotosPhotoDto>? = null,
    /**
     * Application section
     */
    @SerializedName("section")
    val section: String? = null,
    /**
     * Application external browser url
     */
    @SerializedName("external_browser_url")
    val externalBrowserUrl: String? = null,
    /**
     * Application badge
     */
    @SerializedName("badge")
    val badge: String? = null,
    /**
     * Application preload ad types
     */
    @SerializedName("preload_ad_types")
    val preloadAdTypes: List<String>? = null,
    /**
     * Is widescreen
     */
    @SerializedName("is_widescreen")
    val isWidescreen: Boolean? = null,
    /**
     * Transliteration name of application
     */
    @SerializedName("transliteration_name")
    val transliterationName: String? = null,
    /**
     * User stack of app friends
     */
    @SerializedName("friends_use_app")
    val friendsUseApp: ExploreWidgetsUserStackDto? = null,
    /**
     * Is VK Pay disabled
     */
    @SerializedName("is_vk_pay_disabled")
    val isVkPayDisabled: Boolean? = null,
    /**
     * Type of notification badge
     */
    @SerializedName("notification_badge_type")
    val notificationBadgeType: NotificationBadgeTypeDto? = null,
    /**
     * Badge info
     */
    @SerializedName("badge_info")
    val badgeInfo: SuperAppBadgeInfoDto? = null,
    /**
     * User stack of communities that installed the app.
     */
    @SerializedName("communities_installed_app")
    val communitiesInstalledApp: ExploreWidgetsUserStackDto? = null,
    /**
     * Community catalog tags
     */
    @SerializedName("community_catalog_tags")
    val communityCatalogTags: List<String>? = null,
    /**
     * Supported style
     */
    @SerializedName("supported_style")
    val supportedStyle: Int? = null,
    /**
     * Owner id of app author
     */
    @SerializedName("author_owner_id")
    val authorOwnerId: Int? = null,
    /**
     * Can cache data
     */
    @SerializedName("can_cache")
    val canCache: Boolean? = null,
    /**
     * Are app notifications enabled
     */
    @SerializedName("are_notifications_enabled")
    val areNotificationsEnabled: Boolean? = null,
    /**
     * Is install screen
     */
    @SerializedName("is_install_screen")
    val isInstallScreen: Boolean? = null,
    /**
     * Is favorite
     */
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null,
    /**
     * Is in faves
     */
    @SerializedName("is_in_faves")
    val isInFaves: Boolean? = null,
    /**
     * Is recommended
     */
    @SerializedName("is_recommended")
    val isRecommended: Boolean? = null,
    /**
     * Is installed
     */
    @SerializedName("is_installed")
    val isInstalled: Boolean? = null,
    /**
     * Track code for apps
     */
    @SerializedName("track_code")
    val trackCode: String? = null,
    /**
     * Share Url
     */
    @SerializedName("share_url")
    val shareUrl: String? = null,
    @SerializedName("webview_url")
    val webviewUrl: String? = null,
    /**
     * Install screen url
     */
    @SerializedName("install_screen_url")
    val installScreenUrl: String? = null,
    /**
     * Hide tabbar
     */
    @SerializedName("hide_tabbar")
    val hideTabbar: BaseBoolIntDto? = null,
    /**
     * Placeholder info
     */
    @SerializedName("placeholder_info")
    val placeholderInfo: AppsAppPlaceholderInfoDto? = null,
    /**
     * Preload url
     */
    @SerializedName("preload_url")
    val preloadUrl: String? = null,
    /**
     * Icon 139x139 pixels
     */
    @SerializedName("icon_139")
    val icon139: String? = null,
    /**
     * Icon 150x150 pixels
     */
    @SerializedName("icon_150")
    val icon150: String? = null,
    /**
     * Icon 278x278 pixels
     */
    @SerializedName("icon_278")
    val icon278: String? = null,
    /**
     * Icon 576x576 pixels
     */
    @SerializedName("icon_576")
    val icon576: String? = null,
    /**
     * Background loader color
     */
    @SerializedName("background_loader_color")
    val backgroundLoaderColor: String? = null,
    /**
     * Loader icon
     */
    @SerializedName("loader_icon")
    val loaderIcon: String? = null,
    /**
     * Splash screen
     */
    @SerializedName("splash_screen")
    val splashScreen: AppsSplashScreenDto? = null,
    /**
     * Icon 75x75 pixels
     */
    @SerializedName("icon_75")
    val icon75: String? = null,
    /**
     * Should be opened in external browser
     */
    @SerializedName("open_in_external_browser")
    val openInExternalBrowser: Boolean? = null,
    /**
     * Need policy confirmation
     */
    @SerializedName("need_policy_confirmation")
    val needPolicyConfirmation: Boolean? = null,
    /**
     * Is VKUI internal
     */
    @SerializedName("is_vkui_internal")
    val isVkuiInternal: Boolean? = null,
    /**
     * Has VK Connect
     */
    @SerializedName("has_vk_connect")
    val hasVkConnect: Boolean? = null,
    /**
     * There is need to show tooltip on app close
     */
    @SerializedName("need_show_bottom_menu_tooltip_on_close")
    val needShowBottomMenuTooltipOnClose: Boolean? = null,
    /**
     * Short description of app
     */
    @SerializedName("short_description")
    val shortDescription: String? = null,
    /**
     * Slogan of app
     */
    @SerializedName("slogan")
    val slogan: String? = null,
    /**
     * Last update time of app
     */
    @SerializedName("last_update")
    val lastUpdate: Int? = null,
    /**
     * App debugging flag
     */
    @SerializedName("is_debug")
    val isDebug: Boolean? = null,
    /**
     * archive_test_url
     */
    @SerializedName("archive_test_url")
    val archiveTestUrl: String? = null,
    /**
     * odr_archive_version
     */
    @SerializedName("odr_archive_version")
    val odrArchiveVersion: String? = null,
    /**
     * odr_archive_date
     */
    @SerializedName("odr_archive_date")
    val odrArchiveDate: Int? = null,
    /**
     * odr_runtime
     */
    @SerializedName("odr_runtime")
    val odrRuntime: Int? = null,
    /**
     * ad_config
     */
    @SerializedName("ad_config")
    val adConfig: AppsAppAdConfigDto? = null,
    /**
     * Are payments allowed in app
     */
    @SerializedName("is_payments_allowed")
    val isPaymentsAllowed: Boolean? = null,
    /**
     * profile_button_available
     */
    @SerializedName("profile_button_available")
    val profileButtonAvailable: Boolean? = null,
    /**
     * Is button added to profile
     */
    @SerializedName("is_button_added_to_profile")
    val isButtonAddedToProfile: Boolean? = null,
    /**
     * is_badge_allowed
     */
    @SerializedName("is_badge_allowed")
    val isBadgeAllowed: Boolean? = null,
    /**
     * App status
     */
    @SerializedName("app_status")
    val appStatus: Int? = null,
    /**
     * Screen orientation
     */
    @SerializedName("screen_orientation")
    val screenOrientation: Int? = null,
    /**
     * Mobile controls type
     */
    @SerializedName("mobile_controls_type")
    val mobileControlsType: Int? = null,
    /**
     * Mobile view support types
     */
    @SerializedName("mobile_view_support_type")
    val mobileViewSupportType: Int? = null,
    /**
     * Is im actions supported ?
     */
    @SerializedName("is_im_actions_supported")
    val isImActionsSupported: Boolean? = null,
    /**
     * Need show unverified screen?
     */
    @SerializedName("need_show_unverified_screen")
    val needShowUnverifiedScreen: Boolean? = null,
    /**
     * Is calls available
     */
    @SerializedName("is_calls_available")
    val isCallsAvailable: Boolean? = null
) : Parcelable {
    // Has two separate encodings: the @SerializedName values map JSON strings such as
    // "notification_gift" to constants, while the parcel carries the Kotlin constant name instead,
    // for example NOTIFICATION_GIFT.
    enum class NotificationBadgeTypeDto : Parcelable {
        @SerializedName("notification_gift")
        NOTIFICATION_GIFT,

        @SerializedName("notification_discount")
        NOTIFICATION_DISCOUNT,

        @SerializedName("notification_update")
        NOTIFICATION_UPDATE;

        /**
         * Writes only the name, with no presence flag of its own; when used as a property, the
         * outer writeParcelableNullable adds the flag, so a null badge type costs one int and a
         * present one costs an int plus this string.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        /**
         * Zero means the parcelled form carries no file descriptors.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotificationBadgeTypeDto> =
                object : Parcelable.Creator<NotificationBadgeTypeDto> {
                    // Looks the string up by exact constant name; the !! throws if a null string
                    // is read, and valueOf throws IllegalArgumentException for a name no constant
                    // has, so the writer and reader must agree on constant names.
                    override fun createFromParcel(parcel: Parcel): NotificationBadgeTypeDto =
                        NotificationBadgeTypeDto.valueOf(parcel.readString()!!)

                    // Called by the platform to size typed arrays; the entries stay null until
                    // filled.
                    override fun newArray(size: Int): Array<NotificationBadgeTypeDto?> =
                        arrayOfNulls(size)
                }
        }
    }

    // The statement order here is the binary layout: createFromParcel reads the same properties in
    // the same order, and each pair must use matching helpers, such as writeIntegerNullable with
    // readIntegerNullable. Adding, removing or reordering one line without the matching change
    // there shifts every later read and yields wrong values or an exception.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // type is non-null, so it goes straight through its own writeToParcel with no presence
        // flag, and the reader calls AppsAppTypeDto.CREATOR directly to match.
        type.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        // Parcel.writeString accepts null by itself, so strings need no flag helper; the reader's
        // !! on title holds because this property can never be null.
        parcel.writeString(title)
        parcel.writeString(authorUrl)
        parcel.writeString(banner1120)
        parcel.writeString(banner560)
        parcel.writeString(icon16)
        // The BaseBoolIntDto properties isNew, pushEnabled and hideTabbar travel as nested
        // parcelables, not through writeBooleanRaw, so both sides keep their own type.
        parcel.writeParcelableNullable(isNew, flags)
        parcel.writeParcelableNullable(pushEnabled, flags)
        parcel.writeParcelableNullable(catalogBanner, flags)
        // A list [5, 7] becomes the ints 1, 2, 5, 7; an empty list becomes 1, 0, which keeps it
        // distinct from null, written as a single 0.
        parcel.writeIntegerList(friends)
        parcel.writeIntegerNullable(catalogPosition)
        parcel.writeString(description)
        parcel.writeString(genre)
        parcel.writeIntegerNullable(genreId)
        parcel.writeParcelableNullable(iframeSettings, flags)
        // Three-state boolean: null writes 0, true writes 1 then 1, and false writes 1 then 0.
        parcel.writeBooleanRaw(international)
        parcel.writeIntegerNullable(isInCatalog)
        parcel.writeString(installUrl)
        parcel.writeParcelableNullable(leaderboardType, flags)
        parcel.writeIntegerNullable(membersCount)
        parcel.writeString(platformId)
        parcel.writeIntegerNullable(publishedDate)
        parcel.writeParcelableNullable(promoVideo, flags)
        // rights and screenshots are written as a flag, a count and then each element without
        // per-element flags, so the reader must supply the element CREATOR, here
        // AppsAppInstallRightDto and PhotosPhotoDto.
        parcel.writeParcelableListNullable(rights, flags)
        parcel.writeString(screenName)
        parcel.writeParcelableListNullable(screenshots, flags)
        parcel.writeString(section)
        parcel.writeString(externalBrowserUrl)
        parcel.writeString(badge)
        // String lists use the platform writeStringList, paired with createStringArrayList on the
        // read side, rather than the flag-based helpers; mixing the two encodings would misalign
        // every later read.
        parcel.writeStringList(preloadAdTypes)
        parcel.writeBooleanRaw(isWidescreen)
        parcel.writeString(transliterationName)
        parcel.writeParcelableNullable(friendsUseApp, flags)
        parcel.writeBooleanRaw(isVkPayDisabled)
        // Written as a presence flag followed by the constant name, and read back through
        // NotificationBadgeTypeDto.CREATOR.
        parcel.writeParcelableNullable(notificationBadgeType, flags)
        parcel.writeParcelableNullable(badgeInfo, flags)
        parcel.writeParcelableNullable(communitiesInstalledApp, flags)
        parcel.writeStringList(communityCatalogTags)
        parcel.writeIntegerNullable(supportedStyle)
        parcel.writeIntegerNullable(authorOwnerId)
        parcel.writeBooleanRaw(canCache)
        parcel.writeBooleanRaw(areNotificationsEnabled)
        parcel.writeBooleanRaw(isInstallScreen)
        parcel.writeBooleanRaw(isFavorite)
        parcel.writeBooleanRaw(isInFaves)
        parcel.writeBooleanRaw(isRecommended)
        parcel.writeBooleanRaw(isInstalled)
        parcel.writeString(trackCode)
        parcel.writeString(shareUrl)
        parcel.writeString(webviewUrl)
        parcel.writeString(installScreenUrl)
        parcel.writeParcelableNullable(hideTabbar, flags)
        parcel.writeParcelableNullable(placeholderInfo, flags)
        parcel.writeString(preloadUrl)
        parcel.writeString(icon139)
        parcel.writeString(icon150)
        parcel.writeString(icon278)
        parcel.writeString(icon576)
        parcel.writeString(backgroundLoaderColor)
        parcel.writeString(loaderIcon)
        parcel.writeParcelableNullable(splashScreen, flags)
        parcel.writeString(icon75)
        parcel.writeBooleanRaw(openInExternalBrowser)
        parcel.writeBooleanRaw(needPolicyConfirmation)
        parcel.writeBooleanRaw(isVkuiInternal)
        parcel.writeBooleanRaw(hasVkConnect)
        parcel.writeBooleanRaw(needShowBottomMenuTooltipOnClose)
        parcel.writeString(shortDescription)
        parcel.writeString(slogan)
        parcel.writeIntegerNullable(lastUpdate)
        parcel.writeBooleanRaw(isDebug)
        parcel.writeString(archiveTestUrl)
        parcel.writeString(odrArchiveVersion)
        parcel.writeIntegerNullable(odrArchiveDate)
        parcel.writeIntegerNullable(odrRuntime)
        parcel.writeParcelableNullable(adConfig, flags)
        parcel.writeBooleanRaw(isPaymentsAllowed)
        parcel.writeBooleanRaw(profileButtonAvailable)
        parcel.writeBooleanRaw(isButtonAddedToProfile)
        parcel.writeBooleanRaw(isBadgeAllowed)
        parcel.writeIntegerNullable(appStatus)
        parcel.writeIntegerNullable(screenOrientation)
        parcel.writeIntegerNullable(mobileControlsType)
        parcel.writeIntegerNullable(mobileViewSupportType)
        parcel.writeBooleanRaw(isImActionsSupported)
        parcel.writeBooleanRaw(needShowUnverifiedScreen)
        // The last value written; any new property needs a write here and a read at the same
        // position in createFromParcel.
        parcel.writeBooleanRaw(isCallsAvailable)
    }

    // Zero means the parcelled form carries no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsAppDto> = object : Parcelable.Creator<AppsAppDto> {
            // Kotlin evaluates named arguments in the order they appear at the call site, so the
            // order of these lines, not the constructor's parameter order, decides which value
            // each read receives. The order must therefore mirror writeToParcel exactly. The !! on
            // title throws NullPointerException if a null string is read at that position.
            override fun createFromParcel(parcel: Parcel): AppsAppDto = AppsAppDto(
                type = AppsAppTypeDto.CREATOR.createFromParcel(parcel),
                id = parcel.readInt(),
                title = parcel.readString()!!,
                authorUrl = parcel.readString(),
                banner1120 = parcel.readString(),
                banner560 = parcel.readString(),
                icon16 = parcel.readString(),
                isNew = parcel.readParcelableNullable(BaseBoolIntDto.CREATOR),
                pushEnabled = parcel.readParcelableNullable(BaseBoolIntDto.CREATOR),
                catalogBanner = parcel.readParcelableNullable(AppsCatalogBannerDto.CREATOR),
                friends = parcel.readIntegerList(),
                catalogPosition = parcel.readIntegerNullable(),
                description = parcel.readString(),
                genre = parcel.readString(),
                genreId = parcel.readIntegerNullable(),
                iframeSettings = parcel.readParcelableNullable(AppsAppIframeSettingsDto.CREATOR),
                international = parcel.readBooleanRaw(),
                isInCatalog = parcel.readIntegerNullable(),
                installUrl = parcel.readString(),
                leaderboardType = parcel.readParcelableNullable(AppsAppLeaderboardTypeDto.CREATOR),
                membersCount = parcel.readIntegerNullable(),
                platformId = parcel.readString(),
                publishedDate = parcel.readIntegerNullable(),
                promoVideo = parcel.readParcelableNullable(VideoVideoDto.CREATOR),
                rights = parcel.readParcelableListNullable(AppsAppInstallRightDto.CREATOR),
                screenName = parcel.readString(),
                screenshots = parcel.readParcelableListNullable(PhotosPhotoDto.CREATOR),
                section = parcel.readString(),
                externalBrowserUrl = parcel.readString(),
                badge = parcel.readString(),
                preloadAdTypes = parcel.createStringArrayList(),
                isWidescreen = parcel.readBooleanRaw(),
                transliterationName = parcel.readString(),
                friendsUseApp = parcel.readParcelableNullable(ExploreWidgetsUserStackDto.CREATOR),
                isVkPayDisabled = parcel.readBooleanRaw(),
                notificationBadgeType = parcel.readParcelableNullable(NotificationBadgeTypeDto.CREATOR),
                badgeInfo = parcel.readParcelableNullable(SuperAppBadgeInfoDto.CREATOR),
                communitiesInstalledApp = parcel.readParcelableNullable(ExploreWidgetsUserStackDto.CREATOR),
                communityCatalogTags = parcel.createStringArrayList(),
                supportedStyle = parcel.readIntegerNullable(),
                authorOwnerId = parcel.readIntegerNullable(),
                canCache = parcel.readBooleanRaw(),
                areNotificationsEnabled = parcel.readBooleanRaw(),
                isInstallScreen = parcel.readBooleanRaw(),
                isFavorite = parcel.readBooleanRaw(),
                isInFaves = parcel.readBooleanRaw(),
                isRecommended = parcel.readBooleanRaw(),
                isInstalled = parcel.readBooleanRaw(),
                trackCode = parcel.readString(),
                shareUrl = parcel.readString(),
                webviewUrl = parcel.readString(),
                installScreenUrl = parcel.readString(),
                hideTabbar = parcel.readParcelableNullable(BaseBoolIntDto.CREATOR),
                placeholderInfo = parcel.readParcelableNullable(AppsAppPlaceholderInfoDto.CREATOR),
                preloadUrl = parcel.readString(),
                icon139 = parcel.readString(),
                icon150 = parcel.readString(),
                icon278 = parcel.readString(),
                icon576 = parcel.readString(),
                backgroundLoaderColor = parcel.readString(),
                loaderIcon = parcel.readString(),
                splashScreen = parcel.readParcelableNullable(AppsSplashScreenDto.CREATOR),
                icon75 = parcel.readString(),
                openInExternalBrowser = parcel.readBooleanRaw(),
                needPolicyConfirmation = parcel.readBooleanRaw(),
                isVkuiInternal = parcel.readBooleanRaw(),
                hasVkConnect = parcel.readBooleanRaw(),
                needShowBottomMenuTooltipOnClose = parcel.readBooleanRaw(),
                shortDescription = parcel.readString(),
                slogan = parcel.readString(),
                lastUpdate = parcel.readIntegerNullable(),
                isDebug = parcel.readBooleanRaw(),
                archiveTestUrl = parcel.readString(),
                odrArchiveVersion = parcel.readString(),
                odrArchiveDate = parcel.readIntegerNullable(),
                odrRuntime = parcel.readIntegerNullable(),
                adConfig = parcel.readParcelableNullable(AppsAppAdConfigDto.CREATOR),
                isPaymentsAllowed = parcel.readBooleanRaw(),
                profileButtonAvailable = parcel.readBooleanRaw(),
                isButtonAddedToProfile = parcel.readBooleanRaw(),
                isBadgeAllowed = parcel.readBooleanRaw(),
                appStatus = parcel.readIntegerNullable(),
                screenOrientation = parcel.readIntegerNullable(),
                mobileControlsType = parcel.readIntegerNullable(),
                mobileViewSupportType = parcel.readIntegerNullable(),
                isImActionsSupported = parcel.readBooleanRaw(),
                needShowUnverifiedScreen = parcel.readBooleanRaw(),
                isCallsAvailable = parcel.readBooleanRaw()
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<AppsAppDto?> = arrayOfNulls(size)
        }
    }
}

// Nullable values are written with a leading presence flag: 0 for null, 1 followed by the value.

private fun Parcel.writeParcelableNullable(value: Parcelable?, flags: Int) {
    // Calls value.writeToParcel directly instead of Parcel.writeParcelable, so no class name goes
    // into the parcel; the reader must pass the exact CREATOR of the written type, or the
    // following data is parsed with the wrong layout.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        value.writeToParcel(this, flags)
    }
}

/**
 * For example, null writes the single int 0, and 42 writes 1 then 42.
 */
private fun Parcel.writeIntegerNullable(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * false still counts as present: it writes 1 then 0 and reads back as false, not null.
 */
private fun Parcel.writeBooleanRaw(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

/**
 * The count goes before the items so readIntegerList knows how many ints to consume.
 */
private fun Parcel.writeIntegerList(list: List<Int>?) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(list.size)
        for (item in list) {
            writeInt(item)
        }
    }
}

/**
 * Accepts any typed list such as List<PhotosPhotoDto>, because Kotlin's List is covariant. Each
 * item is written directly with no element flag, so the list cannot hold nulls, and its element
 * type must match the CREATOR the reader passes.
 */
private fun Parcel.writeParcelableListNullable(list: List<Parcelable>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(list.size)
        for (item in list) {
            item.writeToParcel(this, flags)
        }
    }
}

/**
 * A 0 flag returns null without reading further. Any other value hands the rest of the stream to
 * creator, which must consume exactly what the matching writeToParcel wrote.
 */
private fun <T> Parcel.readParcelableNullable(creator: Parcelable.Creator<T>): T? =
    if (readInt() == 0) null else creator.createFromParcel(this)

/**
 * Any nonzero flag counts as present, and then the next int is the value.
 */
private fun Parcel.readIntegerNullable(): Int? =
    if (readInt() == 0) null else readInt()

/**
 * In the second int, any nonzero value reads as true, so only 0 gives false.
 */
private fun Parcel.readBooleanRaw(): Boolean? =
    if (readInt() == 0) null else readInt() != 0

/**
 * Mirrors writeIntegerList: a flag, a count, then that many ints. The ArrayList it returns fits
 * the List<Int>? property.
 */
private fun Parcel.readIntegerList(): ArrayList<Int>? {
    if (readInt() == 0) {
        return null
    }
    // The count is used as it appears in the stream; a negative count makes the ArrayList
    // constructor throw IllegalArgumentException.
    val size = readInt()
    val list = ArrayList<Int>(size)
    repeat(size) {
        list.add(readInt())
    }
    return list
}

private fun <T> Parcel.readParcelableListNullable(creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() == 0) {
        return null
    }
    // Each of the size elements is read in turn by creator, so a wrong CREATOR misreads every
    // element after the first byte it gets wrong.
    val size = readInt()
    val list = ArrayList<T>(size)
    repeat(size) {
        list.add(creator.createFromParcel(this))
    }
    return list
}
