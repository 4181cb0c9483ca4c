/*
 * Holds one video object as it arrives in JSON and lets it be passed between Android components as
 * a Parcelable. Gson fills the constructor properties through their @SerializedName keys. Every
 * property is nullable and defaults to null, so a key missing from the JSON leaves its property
 * null. writeToParcel writes the properties into the parcel in one fixed sequence, and the
 * companion CREATOR rebuilds the object by reading that same sequence back. The two nested enums
 * pair their own write and read the same way. Writer and reader share nothing but the parcel
 * position, so any property added, removed or moved on one side must be changed at the same place
 * on the other.
 */
package com.vk.api.generated.video.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.actionLinks.dto.ActionLinksActionDto
import com.vk.api.generated.audio.dto.AudioArtistDto
import com.vk.api.generated.audio.dto.AudioGenreDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseLikesDto
import com.vk.api.generated.base.dto.BasePropertyExistsDto
import com.vk.api.generated.base.dto.BaseRepostsInfoDto
import com.vk.api.generated.media.dto.MediaRestrictionDto
import com.vk.dto.common.id.UserId

/**
 * As a data class it gets equals, hashCode, toString and copy over every constructor property. All
 * properties are val, so copy(name = value) is how a changed instance is made. The constructor
 * order matters only for positional calls; the parcel layout is set by the order of statements in
 * writeToParcel and of arguments in CREATOR, not by this list.
 */
data class VideoVideoDto(
    @SerializedName("response_type")
    val responseType: ResponseTypeDto? = null,
    /**
     * Access key for the video.
     */
    @SerializedName("access_key")
    val accessKey: String? = null,
    @SerializedName("adding_date")
    val addingDate: Int? = null,
    /**
     * Info for ads
     */
    @SerializedName("ads_info")
    val adsInfo: VideoAdsInfoDto? = null,
    /**
     * Information whether current user can comment the video
     */
    @SerializedName("can_comment")
    val canComment: BaseBoolIntDto? = null,
    /**
     * Information whether current user can edit the video
     */
    @SerializedName("can_edit")
    val canEdit: BaseBoolIntDto? = null,
    /**
     * Information whether current user can delete the video
     */
    @SerializedName("can_delete")
    val canDelete: BaseBoolIntDto? = null,
    /**
     * Information whether current user can like the video
     */
    @SerializedName("can_like")
    val canLike: BaseBoolIntDto? = null,
    /**
     * Information whether current user can repost the video
     */
    @SerializedName("can_repost")
    val canRepost: Int? = null,
    /**
     * Information whether current user can subscribe to author of the video
     */
    @SerializedName("can_subscribe")
    val canSubscribe: BaseBoolIntDto? = null,
    /**
     * Information whether current user can add the video to favorites
     */
    @SerializedName("can_add_to_faves")
    val canAddToFaves: BaseBoolIntDto? = null,
    /**
     * Information whether current user can add the video
     */
    @SerializedName("can_add")
    val canAdd: BaseBoolIntDto? = null,
    /**
     * Information whether current user can attach link to the video
     */
    @SerializedName("can_attach_link")
    val canAttachLink: BaseBoolIntDto? = null,
    /**
     * Information whether current user can play video in background
     */
    @SerializedName("can_play_in_background")
    val canPlayInBackground: BaseBoolIntDto? = null,
    /**
     * Information whether the video can be downloaded
     */
    @SerializedName("can_download")
    val canDownload: Int? = null,
    /**
     * Can edit privacy
     */
    @SerializedName("can_edit_privacy")
    val canEditPrivacy: BaseBoolIntDto? = null,
    /**
     * When is archival content
     */
    @SerializedName("is_archival_content")
    val isArchivalContent: Boolean? = null,
    /**
     * Information whether the video is private
     */
    @SerializedName("is_private")
    val isPrivate: BaseBoolIntDto? = null,
    /**
     * Is IM video
     */
    @SerializedName("is_from_message")
    val isFromMessage: BaseBoolIntDto? = null,
    /**
     * Number of comments
     */
    @SerializedName("comments")
    val comments: Int? = null,
    /**
     * Date when uploaded
     */
    @SerializedName("date")
    val date: Int? = null,
    /**
     * Video description
     */
    @SerializedName("description")
    val description: String? = null,
    /**
     * Video duration
     */
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("image")
    val image: List<VideoVideoImageDto>? = null,
    /**
     * First frame cover
     */
    @SerializedName("first_frame")
    val firstFrame: List<VideoVideoImageDto>? = null,
    /**
     * Video width
     */
    @SerializedName("width")
    val width: Int? = null,
    /**
     * Video height
     */
    @SerializedName("height")
    val height: Int? = null,
    /**
     * Video ID
     */
    @SerializedName("id")
    val id: Int? = null,
    /**
     * Video owner ID
     */
    @SerializedName("owner_id")
    val ownerId: UserId? = null,
    @SerializedName("user_id")
    val userId: UserId? = null,
    @SerializedName("is_author")
    val isAuthor: Boolean? = null,
    @SerializedName("ov_id")
    val ovId: String? = null,
    /**
     * Video title
     */
    @SerializedName("title")
    val title: String? = null,
    /**
     * Information whether current user has this video in bookmarks
     */
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null,
    /**
     * Disable autoplay
     */
    @SerializedName("no_autoplay")
    val noAutoplay: BasePropertyExistsDto? = null,
    @SerializedName("player")
    val player: String? = null,
    /**
     * Shows that video is being processed
     */
    @SerializedName("processing")
    val processing: BasePropertyExistsDto? = null,
    /**
     * Shows that video is being converting
     */
    @SerializedName("converting")
    val converting: BaseBoolIntDto? = null,
    /**
     * Restriction information
     */
    @SerializedName("restriction")
    val restriction: MediaRestrictionDto? = null,
    /**
     * Shows that video is added to the list of the user's videos
     */
    @SerializedName("added")
    val added: BaseBoolIntDto? = null,
    /**
     * Information whether current user has already subscribed to the author of the video
     */
    @SerializedName("is_subscribed")
    val isSubscribed: BaseBoolIntDto? = null,
    /**
     * Track code
     */
    @SerializedName("track_code")
    val trackCode: String? = null,
    /**
     * Shows repeat
     */
    @SerializedName("repeat")
    val repeat: BasePropertyExistsDto? = null,
    /**
     * Partner text
     */
    @SerializedName("partner_text")
    val partnerText: String? = null,
    /**
     * Video's type
     */
    @SerializedName("type")
    val type: TypeDto? = null,
    /**
     * Number of views
     */
    @SerializedName("views")
    val views: Int? = null,
    /**
     * Counter
     */
    @SerializedName("local_views")
    val localViews: Int? = null,
    @SerializedName("content_restricted")
    val contentRestricted: Int? = null,
    /**
     * Message about restriction
     */
    @SerializedName("content_restricted_message")
    val contentRestrictedMessage: String? = null,
    /**
     * Album ID
     */
    @SerializedName("album_id")
    val albumId: Int? = null,
    @SerializedName("context")
    val context: String? = null,
    @SerializedName("balance")
    val balance: Int? = null,
    /**
     * Status of video live stream
     */
    @SerializedName("live_status")
    val liveStatus: VideoLiveStatusDto? = null,
    /**
     * Timestamp of video's live stream planned start time
     */
    @SerializedName("live_start_time")
    val liveStartTime: Int? = null,
    /**
     * Information whether users are notified about a planned or a running live stream
     */
    @SerializedName("live_notify")
    val liveNotify: BaseBoolIntDto? = null,
    /**
     * Number of spectators to the live stream
     */
    @SerializedName("spectators")
    val spectators: Int? = null,
    /**
     * Platform
     */
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("likes")
    val likes: BaseLikesDto? = null,
    @SerializedName("reposts")
    val reposts: BaseRepostsInfoDto? = null,
    /**
     * Moderation status
     */
    @SerializedName("moderation_status")
    val moderationStatus: Int? = null,
    /**
     * Status of video need watch with mute
     */
    @SerializedName("need_mute")
    val needMute: BasePropertyExistsDto? = null,
    @SerializedName("is_united_video")
    val isUnitedVideo: BaseBoolIntDto? = null,
    @SerializedName("uma_video_release_id")
    val umaVideoReleaseId: Int? = null,
    @SerializedName("uma_track_id")
    val umaTrackId: Int? = null,
    @SerializedName("uma_audio_release_id")
    val umaAudioReleaseId: Int? = null,
    @SerializedName("uma_region_restrictions")
    val umaRegionRestrictions: Any? = null,
    @SerializedName("ov_provider_id")
    val ovProviderId: Int? = null,
    @SerializedName("random_tag")
    val randomTag: String? = null,
    @SerializedName("uv_stats_place")
    val uvStatsPlace: String? = null,
    @SerializedName("server")
    val server: Int? = null,
    @SerializedName("is_mobile_live")
    val isMobileLive: Boolean? = null,
    @SerializedName("is_spherical")
    val isSpherical: Boolean? = null,
    @SerializedName("can_dislike")
    val canDislike: BaseBoolIntDto? = null,
    @SerializedName("title_action")
    val titleAction: ActionLinksActionDto? = null,
    @SerializedName("is_explicit")
    val isExplicit: BaseBoolIntDto? = null,
    @SerializedName("main_artists")
    val mainArtists: List<AudioArtistDto>? = null,
    @SerializedName("featured_artists")
    val featuredArtists: List<AudioArtistDto>? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("release_date")
    val releaseDate: Int? = null,
    @SerializedName("genres")
    val genres: List<AudioGenreDto>? = null
) : Parcelable {
    /**
     * Video's type
     */
    enum class TypeDto : Parcelable {
        @SerializedName("video")
        VIDEO,
        @SerializedName("music_video")
        MUSIC_VIDEO,
        @SerializedName("movie")
        MOVIE,
        @SerializedName("live")
        LIVE,
        @SerializedName("short_video")
        SHORT_VIDEO;

        /**
         * Returning 0 reports that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * The parcel stores the Kotlin constant name, not the JSON value. MUSIC_VIDEO is written
         * as "MUSIC_VIDEO", not "music_video". Renaming a constant therefore changes what is
         * written, and CREATOR must be able to read it back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TypeDto> {
                // The string written by writeToParcel is read back and resolved with valueOf. The
                // !! throws NullPointerException if the parcel holds a null string here. valueOf
                // throws IllegalArgumentException for a name that is not a current constant.
                // Callers reach this only after the outer presence flag was non-zero, so a null
                // type never gets this far.
                override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                // Supplies the typed array Android needs when reading arrays of this enum; every
                // slot starts null.
                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }
        }
    }

    // Parcels the same way as TypeDto: the constant name as a string, resolved again with valueOf.
    // Gson maps the JSON values "min" and "full" to these constants.
    enum class ResponseTypeDto : Parcelable {
        @SerializedName("min")
        MIN,
        @SerializedName("full")
        FULL;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ResponseTypeDto> {
                // Same rules as TypeDto's creator: a null string fails on !!, and an unknown name
                // fails in valueOf.
                override fun createFromParcel(parcel: Parcel): ResponseTypeDto = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<ResponseTypeDto?> = arrayOfNulls(size)
            }
        }
    }

    // No file descriptors are written by writeToParcel, so the content flags are 0.
    override fun describeContents(): Int = 0

    // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        // apply makes out the receiver, so the bare writeInt and writeString calls below all go to
        // the same parcel in the order they appear.
        out.apply {
            // A nullable enum takes two parts: the int flag, then, only when present, the constant
            // name written by the enum's own writeToParcel. When absent only the 0 is written, and
            // the reader must then skip the enum read entirely.
            responseType?.let {
                writeInt(1)
                // Nested objects write straight into this parcel with no length prefix. The
                // matching CREATOR must therefore consume exactly what this call produced, or
                // every field after it is read from the wrong position.
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            // No presence flag for strings: Parcel.writeString encodes null itself, and readString
            // returns it as null. This holds for every writeString call in this method.
            writeString(accessKey)
            // A nullable Int is written as a flag followed by the value. For example, addingDate =
            // 1700 writes 1 and then 1700, and addingDate = 0 writes 1 and then 0. A null writes
            // only 0, so the flag keeps a real zero distinct from a missing value.
            addingDate?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            adsInfo?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            canComment?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            canEdit?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            canDelete?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            canLike?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            // canRepost is a plain Int here, not a BaseBoolIntDto, so it goes through writeInt
            // rather than a nested writeToParcel. The reader matches this by using readInt for
            // this slot.
            canRepost?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            canSubscribe?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            canAddToFaves?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            canAdd?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            canAttachLink?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            canPlayInBackground?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            // canDownload is also a plain Int, written as flag plus value like canRepost.
            canDownload?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            canEditPrivacy?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            // A nullable Boolean takes two ints. true writes 1, 1; false writes 1, 0; null writes
            // only 0. CREATOR reads the flag first and then turns the second int back into a
            // Boolean with != 0.
            isArchivalContent?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            isPrivate?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            isFromMessage?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            comments?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            date?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(description)
            duration?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // A nullable list is written as the flag, then the element count, then each element in
            // list order. A list of two images writes 1, 2, image0, image1. An empty list writes
            // 1, 0 and is read back as an empty list, not null. A null list writes only 0.
            image?.let {
                writeInt(1)
                writeInt(it.size)
                // The elements follow one another with no separators, so each VideoVideoImageDto
                // writer must match its own creator exactly for the later elements and fields to
                // line up.
                it.forEach { item -> item.writeToParcel(out, flags) }
            } ?: writeInt(0)
            // firstFrame uses the same flag, count and elements layout as image, with the same
            // element type.
            firstFrame?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(out, flags) }
            } ?: writeInt(0)
            width?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            height?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // UserId goes through writeParcelable, which records the object's class name along
            // with its contents and handles null itself. For that reason there is no separate flag
            // here. The reader resolves the class through VideoVideoDto's class loader.
            writeParcelable(ownerId, flags)
            writeParcelable(userId, flags)
            // isAuthor, isFavorite, isMobileLive, isSpherical and isArchivalContent all use the
            // same flag-plus-0/1 Boolean layout.
            isAuthor?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(ovId)
            writeString(title)
            isFavorite?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // BasePropertyExistsDto fields (noAutoplay, processing, repeat, needMute) are nested
            // parcelables behind a flag, like the BaseBoolIntDto fields.
            noAutoplay?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            writeString(player)
            processing?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            converting?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            restriction?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            added?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            isSubscribed?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            writeString(trackCode)
            repeat?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            writeString(partnerText)
            // The video type enum is written as a flag, then its constant name through
            // TypeDto.writeToParcel.
            type?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            views?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            localViews?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            contentRestricted?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(contentRestrictedMessage)
            albumId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(context)
            balance?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // liveStatus is another nested parcelable behind a flag; its contents are left to
            // VideoLiveStatusDto's own writer and creator.
            liveStatus?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            liveStartTime?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            liveNotify?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            spectators?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(platform)
            likes?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            reposts?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            moderationStatus?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            needMute?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            isUnitedVideo?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            umaVideoReleaseId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            umaTrackId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            umaAudioReleaseId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // umaRegionRestrictions is typed Any?, so it goes through writeValue. writeValue tags
            // the value with its runtime type and handles null, and readValue uses that tag. The
            // value must be a type Parcel.writeValue can marshal, such as a String, a boxed
            // primitive, a Map, a List or a Parcelable. Otherwise writeValue throws at write time.
            writeValue(umaRegionRestrictions)
            ovProviderId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(randomTag)
            writeString(uvStatsPlace)
            server?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            isMobileLive?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            isSpherical?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            canDislike?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            titleAction?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            isExplicit?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            // mainArtists uses the list layout of flag, count, then each AudioArtistDto in order.
            mainArtists?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(out, flags) }
            } ?: writeInt(0)
            // featuredArtists uses the same layout and element type as mainArtists, directly after
            // it.
            featuredArtists?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(out, flags) }
            } ?: writeInt(0)
            writeString(subtitle)
            releaseDate?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // genres is the last field written. A new field appended after it must also be read
            // after genres in CREATOR.
            genres?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(out, flags) }
            } ?: writeInt(0)
        }
    }

    // CREATOR is the only reader of this layout. It calls the constructor with named arguments,
    // each one consuming its part of the parcel.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoVideoDto> {
            // Kotlin evaluates named arguments in the order they appear at the call site, not in
            // parameter order. The argument lines below therefore form the read sequence and must
            // stay in exactly the order of the writes in writeToParcel. Moving one line, even
            // though it still compiles, shifts every later read. Each nullable non-string field
            // reads its flag first and reads the value only when the flag is non-zero.
            override fun createFromParcel(source: Parcel): VideoVideoDto = VideoVideoDto(
                responseType = if (source.readInt() != 0) ResponseTypeDto.CREATOR.createFromParcel(source) else null,
                accessKey = source.readString(),
                addingDate = if (source.readInt() != 0) source.readInt() else null,
                adsInfo = if (source.readInt() != 0) VideoAdsInfoDto.CREATOR.createFromParcel(source) else null,
                canComment = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                canEdit = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                canDelete = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                canLike = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                canRepost = if (source.readInt() != 0) source.readInt() else null,
                canSubscribe = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                canAddToFaves = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                canAdd = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                canAttachLink = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                canPlayInBackground = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                canDownload = if (source.readInt() != 0) source.readInt() else null,
                canEditPrivacy = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                isArchivalContent = if (source.readInt() != 0) source.readInt() != 0 else null,
                isPrivate = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                isFromMessage = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                comments = if (source.readInt() != 0) source.readInt() else null,
                date = if (source.readInt() != 0) source.readInt() else null,
                description = source.readString(),
                duration = if (source.readInt() != 0) source.readInt() else null,
                image = if (source.readInt() != 0) {
                    // The count is read only after a non-zero flag, matching the writer, which
                    // writes a count only for a non-null list.
                    val size = source.readInt()
                    // The ArrayList is created with capacity size, so adding the elements does not
                    // make it grow.
                    ArrayList<VideoVideoImageDto>(size).apply {
                        // Reads exactly size elements in the order they were written. A count of 0
                        // runs no iterations and yields an empty list, keeping empty and null
                        // apart after the round trip.
                        for (index in 0 until size) add(VideoVideoImageDto.CREATOR.createFromParcel(source))
                    }
                } else null,
                firstFrame = if (source.readInt() != 0) {
                    // firstFrame repeats the image read: the count, then that many
                    // VideoVideoImageDto elements.
                    val size = source.readInt()
                    ArrayList<VideoVideoImageDto>(size).apply {
                        // Each element's creator advances the parcel past that element, so the
                        // next element starts where it ended.
                        for (index in 0 until size) add(VideoVideoImageDto.CREATOR.createFromParcel(source))
                    }
                } else null,
                width = if (source.readInt() != 0) source.readInt() else null,
                height = if (source.readInt() != 0) source.readInt() else null,
                id = if (source.readInt() != 0) source.readInt() else null,
                ownerId = source.readParcelable(VideoVideoDto::class.java.classLoader),
                userId = source.readParcelable(VideoVideoDto::class.java.classLoader),
                isAuthor = if (source.readInt() != 0) source.readInt() != 0 else null,
                ovId = source.readString(),
                title = source.readString(),
                isFavorite = if (source.readInt() != 0) source.readInt() != 0 else null,
                noAutoplay = if (source.readInt() != 0) BasePropertyExistsDto.CREATOR.createFromParcel(source) else null,
                player = source.readString(),
                processing = if (source.readInt() != 0) BasePropertyExistsDto.CREATOR.createFromParcel(source) else null,
                converting = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                restriction = if (source.readInt() != 0) MediaRestrictionDto.CREATOR.createFromParcel(source) else null,
                added = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                isSubscribed = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                trackCode = source.readString(),
                repeat = if (source.readInt() != 0) BasePropertyExistsDto.CREATOR.createFromParcel(source) else null,
                partnerText = source.readString(),
                type = if (source.readInt() != 0) TypeDto.CREATOR.createFromParcel(source) else null,
                views = if (source.readInt() != 0) source.readInt() else null,
                localViews = if (source.readInt() != 0) source.readInt() else null,
                contentRestricted = if (source.readInt() != 0) source.readInt() else null,
                contentRestrictedMessage = source.readString(),
                albumId = if (source.readInt() != 0) source.readInt() else null,
                context = source.readString(),
                balance = if (source.readInt() != 0) source.readInt() else null,
                liveStatus = if (source.readInt() != 0) VideoLiveStatusDto.CREATOR.createFromParcel(source) else null,
                liveStartTime = if (source.readInt() != 0) source.readInt() else null,
                liveNotify = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                spectators = if (source.readInt() != 0) source.readInt() else null,
                platform = source.readString(),
                likes = if (source.readInt() != 0) BaseLikesDto.CREATOR.createFromParcel(source) else null,
                reposts = if (source.readInt() != 0) BaseRepostsInfoDto.CREATOR.createFromParcel(source) else null,
                moderationStatus = if (source.readInt() != 0) source.readInt() else null,
                needMute = if (source.readInt() != 0) BasePropertyExistsDto.CREATOR.createFromParcel(source) else null,
                isUnitedVideo = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                umaVideoReleaseId = if (source.readInt() != 0) source.readInt() else null,
                umaTrackId = if (source.readInt() != 0) source.readInt() else null,
                umaAudioReleaseId = if (source.readInt() != 0) source.readInt() else null,
                umaRegionRestrictions = source.readValue(VideoVideoDto::class.java.classLoader),
                ovProviderId = if (source.readInt() != 0) source.readInt() else null,
                randomTag = source.readString(),
                uvStatsPlace = source.readString(),
                server = if (source.readInt() != 0) source.readInt() else null,
                isMobileLive = if (source.readInt() != 0) source.readInt() != 0 else null,
                isSpherical = if (source.readInt() != 0) source.readInt() != 0 else null,
                canDislike = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                titleAction = if (source.readInt() != 0) ActionLinksActionDto.CREATOR.createFromParcel(source) else null,
                isExplicit = if (source.readInt() != 0) BaseBoolIntDto.CREATOR.createFromParcel(source) else null,
                mainArtists = if (source.readInt() != 0) {
                    // Reads the mainArtists count after its non-zero flag.
                    val size = source.readInt()
                    ArrayList<AudioArtistDto>(size).apply {
                        // Builds AudioArtistDto elements in the order they were written by
                        // mainArtists' forEach.
                        for (index in 0 until size) add(AudioArtistDto.CREATOR.createFromParcel(source))
                    }
                } else null,
                featuredArtists = if (source.readInt() != 0) {
                    // featuredArtists is read right after mainArtists, mirroring the write order.
                    val size = source.readInt()
                    ArrayList<AudioArtistDto>(size).apply {
                        // Same element read as mainArtists, for size entries.
                        for (index in 0 until size) add(AudioArtistDto.CREATOR.createFromParcel(source))
                    }
                } else null,
                subtitle = source.readString(),
                releaseDate = if (source.readInt() != 0) source.readInt() else null,
                genres = if (source.readInt() != 0) {
                    // genres is the final read. After it the parcel position should sit right
                    // after the last value that writeToParcel wrote.
                    val size = source.readInt()
                    ArrayList<AudioGenreDto>(size).apply {
                        // Each AudioGenreDto is rebuilt by its own creator, one per counted
                        // element.
                        for (index in 0 until size) add(AudioGenreDto.CREATOR.createFromParcel(source))
                    }
                } else null
            )

            // Supplies the typed array Android needs when reading arrays of this class; all slots
            // start null.
            override fun newArray(size: Int): Array<VideoVideoDto?> = arrayOfNulls(size)
        }
    }
}
