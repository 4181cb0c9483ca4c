/*
 * Holds one story record that Gson decodes from JSON using the key in each @SerializedName, and
 * lets it be passed between Android components as a Parcelable. writeToParcel flattens every field
 * into the parcel in one fixed order. The CREATOR companion's createFromParcel reads the fields
 * back in that same order into locals, then calls the constructor. Nullable fields are framed in
 * one of three ways: an int presence flag, Parcel's own null handling for strings, or
 * writeParcelable for nested objects that carry their own class. Nothing in the parcel is keyed by
 * name, so the two methods must change together: adding, removing or reordering a field on only
 * one side shifts every later read.
 */
package com.vk.api.generated.stories.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.BooleanParcelWriter
import app.util.ParcelIntegerWriter
import app.util.ParcelListReader
import app.util.ParcelListWriter
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.ads.dto.AdsCatchUpLinkDto
import com.vk.api.generated.ads.dto.AdsMobileAppOpenDto
import com.vk.api.generated.ads.dto.AdsSkadDto
import com.vk.api.generated.ads.dto.AdsStatisticsPixelDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.masks.dto.MasksMaskDto
import com.vk.api.generated.photos.dto.PhotosPhotoDto
import com.vk.api.generated.video.dto.VideoVideoFullDto
import com.vk.dto.common.id.UserId

/**
 * Every property except id and ownerId is nullable with a null default. In the parcel, a null
 * property is still written as an explicit absent marker rather than skipped, so every field keeps
 * a fixed position.
 */
data class StoriesStoryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("owner_id")
    val ownerId: UserId,
    @SerializedName("access_key")
    val accessKey: String? = null,
    @SerializedName("can_comment")
    val canComment: BaseBoolIntDto? = null,
    @SerializedName("can_reply")
    val canReply: BaseBoolIntDto? = null,
    @SerializedName("can_see")
    val canSee: BaseBoolIntDto? = null,
    @SerializedName("can_like")
    val canLike: Boolean? = null,
    @SerializedName("can_share")
    val canShare: BaseBoolIntDto? = null,
    @SerializedName("can_hide")
    val canHide: BaseBoolIntDto? = null,
    @SerializedName("date")
    val date: Int? = null,
    @SerializedName("expires_at")
    val expiresAt: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content_scale_type")
    val contentScaleType: ContentScaleTypeDto? = null,
    @SerializedName("skad")
    val skad: AdsSkadDto? = null,
    @SerializedName("android_app")
    val androidApp: AdsMobileAppOpenDto? = null,
    @SerializedName("ios_app")
    val iosApp: AdsMobileAppOpenDto? = null,
    @SerializedName("photo_icon")
    val photoIcon: List<BaseImageDto>? = null,
    @SerializedName("is_ads")
    val isAds: Boolean? = null,
    @SerializedName("is_authors_ads")
    val isAuthorsAds: Boolean? = null,
    @SerializedName("advertiser_info_url")
    val advertiserInfoUrl: String? = null,
    @SerializedName("ad_marker")
    val adMarker: String? = null,
    @SerializedName("ads_statistics")
    val adsStatistics: List<AdsStatisticsPixelDto>? = null,
    @SerializedName("is_promo")
    val isPromo: Boolean? = null,
    @SerializedName("caption")
    val caption: String? = null,
    @SerializedName("header_catch_up_link")
    val headerCatchUpLink: AdsCatchUpLinkDto? = null,
    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,
    @SerializedName("is_expired")
    val isExpired: Boolean? = null,
    @SerializedName("link")
    val link: StoriesStoryLinkDto? = null,
    @SerializedName("mask_id")
    val maskId: String? = null,
    @SerializedName("mask")
    val mask: MasksMaskDto? = null,
    @SerializedName("parent_story")
    val parentStory: StoriesStoryDto? = null,
    @SerializedName("parent_story_access_key")
    val parentStoryAccessKey: String? = null,
    @SerializedName("parent_story_id")
    val parentStoryId: Int? = null,
    @SerializedName("parent_story_owner_id")
    val parentStoryOwnerId: Int? = null,
    @SerializedName("photo")
    val photo: PhotosPhotoDto? = null,
    @SerializedName("narrative_id")
    val narrativeId: Int? = null,
    @SerializedName("questions")
    val questions: StoriesQuestionsDto? = null,
    @SerializedName("replies")
    val replies: StoriesRepliesDto? = null,
    @SerializedName("seen")
    val seen: BaseBoolIntDto? = null,
    @SerializedName("is_liked")
    val isLiked: Boolean? = null,
    @SerializedName("seen_progress")
    val seenProgress: Int? = null,
    @SerializedName("is_one_time")
    val isOneTime: Boolean? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("type")
    val type: StoriesStoryTypeDto? = null,
    @SerializedName("clickable_stickers")
    val clickableStickers: StoriesClickableStickersDto? = null,
    @SerializedName("video")
    val video: VideoVideoFullDto? = null,
    @SerializedName("views")
    val views: Int? = null,
    @SerializedName("likes_count")
    val likesCount: Int? = null,
    @SerializedName("reaction_set_id")
    val reactionSetId: String? = null,
    @SerializedName("user_reaction_id")
    val userReactionId: Int? = null,
    @SerializedName("new_reactions")
    val newReactions: List<StoriesNewReactionDto>? = null,
    @SerializedName("is_restricted")
    val isRestricted: Boolean? = null,
    @SerializedName("no_sound")
    val noSound: Boolean? = null,
    @SerializedName("need_mute")
    val needMute: Boolean? = null,
    @SerializedName("mute_reply")
    val muteReply: Boolean? = null,
    @SerializedName("can_ask")
    val canAsk: BaseBoolIntDto? = null,
    @SerializedName("can_ask_anonymous")
    val canAskAnonymous: BaseBoolIntDto? = null,
    @SerializedName("preloading_enabled")
    val preloadingEnabled: Boolean? = null,
    @SerializedName("narratives_count")
    val narrativesCount: Int? = null,
    @SerializedName("first_narrative_title")
    val firstNarrativeTitle: String? = null,
    @SerializedName("can_use_in_narrative")
    val canUseInNarrative: Boolean? = null,
    @SerializedName("need_show_empty_stats")
    val needShowEmptyStats: Boolean? = null,
    @SerializedName("also_subscribed")
    val alsoSubscribed: StoriesStoryAlsoSubscribedDto? = null,
    @SerializedName("is_advice")
    val isAdvice: Boolean? = null,
    @SerializedName("is_profile_question")
    val isProfileQuestion: Boolean? = null,
    @SerializedName("is_best_friends_privacy")
    val isBestFriendsPrivacy: Boolean? = null
) : Parcelable {
    // Scale mode for the story content. Gson maps the JSON strings fit and fill to these constants
    // through @SerializedName, but the parcel stores the Kotlin constant name, so FIT travels as
    // the string FIT, not fit.
    enum class ContentScaleTypeDto : Parcelable {
        @SerializedName("fit")
        FIT,
        @SerializedName("fill")
        FILL;

        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only the constant name, which createFromParcel looks up again with valueOf, so
         * renaming a constant changes both what is written and what can be read back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        /**
         * The companion is named CREATOR because Android looks up a static CREATOR field to
         * rebuild Parcelable values. The enclosing story reads this enum through it directly
         * rather than through readParcelable.
         */
        companion object CREATOR : Parcelable.Creator<ContentScaleTypeDto> {
            /**
             * valueOf throws IllegalArgumentException for a name that matches no constant, and the
             * !! throws NullPointerException if a null string sits at this position. A misaligned
             * read therefore fails here instead of producing a wrong constant.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            /**
             * Part of the Parcelable.Creator contract for building typed arrays; every slot starts
             * as null.
             */
            override fun newArray(size: Int) = arrayOfNulls<ContentScaleTypeDto?>(size)
        }
    }

    // Returns 0 like the nested enum, since the written data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag; 0 means null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id goes first and is written bare with no flag because its type can't be null;
        // createFromParcel reads it with a plain readInt as its first step.
        parcel.writeInt(id)
        // writeParcelable records the object's class along with its data, so the reader can
        // rebuild it with a class loader.
        parcel.writeParcelable(ownerId, flags)
        // writeString handles null by itself, so accessKey and the other strings need no separate
        // presence flag.
        parcel.writeString(accessKey)
        parcel.writeParcelable(canComment, flags)
        parcel.writeParcelable(canReply, flags)
        parcel.writeParcelable(canSee, flags)
        // A null Boolean writes only a single 0. For a value, the reader expects a nonzero flag
        // followed by an int that is nonzero for true, so the helper's output must be exactly
        // those two ints.
        if (canLike == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, canLike)
        }
        parcel.writeParcelable(canShare, flags)
        parcel.writeParcelable(canHide, flags)
        // Nullable ints use the same framing: null costs one int, and a value is read back as a
        // nonzero flag followed by the number itself. A date of 0 therefore stays distinct from
        // null, because the flag, not the value, marks absence.
        if (date == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(parcel, date)
        }
        if (expiresAt == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(parcel, expiresAt)
        }
        parcel.writeString(title)
        // Nested values of a fixed type get an explicit 1 flag and are written inline by their own
        // writeToParcel, without a class name. The reader calls the matching CREATOR directly, so
        // the field type must stay the same on both sides.
        if (contentScaleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentScaleType.writeToParcel(parcel, flags)
        }
        // skad, mask, photo, video and the BaseBoolIntDto fields use writeParcelable instead,
        // which stores its own null marker, so no flag is written before them.
        parcel.writeParcelable(skad, flags)
        if (androidApp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            androidApp.writeToParcel(parcel, flags)
        }
        if (iosApp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iosApp.writeToParcel(parcel, flags)
        }
        // A null list writes one 0. An empty list is not null, so it goes through the helper and
        // comes back as an empty list, which keeps empty and missing apart.
        if (photoIcon == null) {
            parcel.writeInt(0)
        } else {
            // The reader consumes a nonzero int and then the element count before any items, so
            // writeSizeAndIterate's output must line up with that pair; the returned iterator then
            // walks the same list.
            val iterator = ParcelListWriter.writeSizeAndIterate(parcel, photoIcon)
            while (iterator.hasNext()) {
                // Each image is written with writeParcelable, class included, which matches the
                // reader passing a class rather than a CREATOR for this list.
                parcel.writeParcelable(iterator.next() as Parcelable, flags)
            }
        }
        if (isAds == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isAds)
        }
        if (isAuthorsAds == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isAuthorsAds)
        }
        parcel.writeString(advertiserInfoUrl)
        parcel.writeString(adMarker)
        if (adsStatistics == null) {
            parcel.writeInt(0)
        } else {
            // Pixel entries are written inline without class names, so the reader must use
            // AdsStatisticsPixelDto.CREATOR for this list; the cast expects every element to be of
            // that type.
            val iterator = ParcelListWriter.writeSizeAndIterate(parcel, adsStatistics)
            while (iterator.hasNext()) {
                (iterator.next() as AdsStatisticsPixelDto).writeToParcel(parcel, flags)
            }
        }
        if (isPromo == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isPromo)
        }
        parcel.writeString(caption)
        if (headerCatchUpLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            headerCatchUpLink.writeToParcel(parcel, flags)
        }
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isDeleted)
        }
        if (isExpired == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isExpired)
        }
        if (link == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            link.writeToParcel(parcel, flags)
        }
        parcel.writeString(maskId)
        parcel.writeParcelable(mask, flags)
        // A parent story is itself a StoriesStoryDto written by recursion through this same
        // method. A chain of parents is nested inline, one full record per level, and the read
        // side recurses to the same depth.
        if (parentStory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parentStory.writeToParcel(parcel, flags)
        }
        parcel.writeString(parentStoryAccessKey)
        if (parentStoryId == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(parcel, parentStoryId)
        }
        if (parentStoryOwnerId == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(parcel, parentStoryOwnerId)
        }
        parcel.writeParcelable(photo, flags)
        if (narrativeId == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(parcel, narrativeId)
        }
        if (questions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            questions.writeToParcel(parcel, flags)
        }
        if (replies == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            replies.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(seen, flags)
        if (isLiked == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isLiked)
        }
        if (seenProgress == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(parcel, seenProgress)
        }
        if (isOneTime == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isOneTime)
        }
        parcel.writeString(trackCode)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }
        if (clickableStickers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clickableStickers.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(video, flags)
        if (views == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(parcel, views)
        }
        if (likesCount == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(parcel, likesCount)
        }
        parcel.writeString(reactionSetId)
        if (userReactionId == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(parcel, userReactionId)
        }
        // newReactions uses the same inline list framing as adsStatistics and is read back with
        // StoriesNewReactionDto.CREATOR.
        if (newReactions == null) {
            parcel.writeInt(0)
        } else {
            val iterator = ParcelListWriter.writeSizeAndIterate(parcel, newReactions)
            while (iterator.hasNext()) {
                (iterator.next() as StoriesNewReactionDto).writeToParcel(parcel, flags)
            }
        }
        if (isRestricted == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isRestricted)
        }
        if (noSound == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, noSound)
        }
        if (needMute == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, needMute)
        }
        if (muteReply == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, muteReply)
        }
        // canAsk and canAskAnonymous rely on writeParcelable's own null handling and are read back
        // with readParcelable at the same position.
        parcel.writeParcelable(canAsk, flags)
        parcel.writeParcelable(canAskAnonymous, flags)
        if (preloadingEnabled == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, preloadingEnabled)
        }
        if (narrativesCount == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(parcel, narrativesCount)
        }
        parcel.writeString(firstNarrativeTitle)
        if (canUseInNarrative == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, canUseInNarrative)
        }
        if (needShowEmptyStats == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, needShowEmptyStats)
        }
        if (alsoSubscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alsoSubscribed.writeToParcel(parcel, flags)
        }
        if (isAdvice == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isAdvice)
        }
        if (isProfileQuestion == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isProfileQuestion)
        }
        // isBestFriendsPrivacy is the last value written. A new field must be added at a matching
        // point in both this method and createFromParcel.
        if (isBestFriendsPrivacy == null) {
            parcel.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(parcel, isBestFriendsPrivacy)
        }
    }

    // Rebuilds a story by reading every field into a local in writeToParcel's order, then passing
    // them all by name to the constructor. Each read advances the parcel position, so no read can
    // be skipped or swapped.
    companion object CREATOR : Parcelable.Creator<StoriesStoryDto> {
        override fun createFromParcel(parcel: Parcel): StoriesStoryDto {
            val id = parcel.readInt()
            // The !! turns a missing owner into a NullPointerException, since the constructor
            // requires a non-null UserId. This class's class loader resolves the stored class
            // name.
            val ownerId = parcel.readParcelable<UserId>(StoriesStoryDto::class.java.classLoader)!!
            val accessKey = parcel.readString()
            // readParcelable returns null when writeParcelable stored a null, so these permission
            // fields need no extra flag.
            val canComment = parcel.readParcelable<BaseBoolIntDto>(StoriesStoryDto::class.java.classLoader)
            val canReply = parcel.readParcelable<BaseBoolIntDto>(StoriesStoryDto::class.java.classLoader)
            val canSee = parcel.readParcelable<BaseBoolIntDto>(StoriesStoryDto::class.java.classLoader)
            // Reads the flag first, and only when it is nonzero reads a second int, mapping
            // nonzero to true. For example, ints 1, 0 give false, while a lone 0 gives null and
            // leaves the next int for canShare.
            val canLike = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val canShare =
                parcel.readParcelable<BaseBoolIntDto>(StoriesStoryDto::class.java.classLoader)
            val canHide =
                parcel.readParcelable<BaseBoolIntDto>(StoriesStoryDto::class.java.classLoader)
            // For nullable ints the second int is the value itself: 1, 25 gives 25, and a single 0
            // gives null without consuming anything more.
            val date = if (parcel.readInt() == 0) null else parcel.readInt()
            val expiresAt = if (parcel.readInt() == 0) null else parcel.readInt()
            val title = parcel.readString()
            // The flag decides whether the enum creator runs; with flag 1 it reads the
            // constant-name string that the enum's writeToParcel wrote.
            val contentScaleType =
                if (parcel.readInt() == 0) null else ContentScaleTypeDto.CREATOR.createFromParcel(parcel)
            val skad = parcel.readParcelable<AdsSkadDto>(StoriesStoryDto::class.java.classLoader)
            val androidApp =
                if (parcel.readInt() == 0) null else AdsMobileAppOpenDto.CREATOR.createFromParcel(parcel)
            val iosApp =
                if (parcel.readInt() == 0) null else AdsMobileAppOpenDto.CREATOR.createFromParcel(parcel)
            // After a nonzero flag, the next int is the element count, which presizes the list.
            val photoIcon = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // ArrayList rejects a negative capacity with IllegalArgumentException, so a
                // misaligned count surfaces here.
                val list = ArrayList<BaseImageDto>(size)
                var index = 0
                // The loop ends only when the returned index equals size, so readItem must return
                // the next index after adding each item. With size 0 the body never runs and an
                // empty, non-null list is returned; with size 3 it stops once the index reaches 3.
                while (index != size) {
                    // This list passes a class instead of a CREATOR, matching the writeParcelable
                    // call used to write each image.
                    index = ParcelListReader.readItem(StoriesStoryDto::class.java, parcel, list, index)
                }
                list
            }
            val isAds = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isAuthorsAds = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val advertiserInfoUrl = parcel.readString()
            val adMarker = parcel.readString()
            val adsStatistics = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<AdsStatisticsPixelDto>(size)
                var index = 0
                while (index != size) {
                    // Pixels are read through their CREATOR because they were written inline
                    // without a class name.
                    index = ParcelListReader.readItem(AdsStatisticsPixelDto.CREATOR, parcel, list, index)
                }
                list
            }
            val isPromo = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val caption = parcel.readString()
            val headerCatchUpLink =
                if (parcel.readInt() == 0) null else AdsCatchUpLinkDto.CREATOR.createFromParcel(parcel)
            val isDeleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isExpired = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val link =
                if (parcel.readInt() == 0) null else StoriesStoryLinkDto.CREATOR.createFromParcel(parcel)
            val maskId = parcel.readString()
            val mask = parcel.readParcelable<MasksMaskDto?>(StoriesStoryDto::class.java.classLoader)
            // Recurses into createFromParcel for the parent, which reads a complete nested record
            // before parentStoryAccessKey is read.
            val parentStory =
                if (parcel.readInt() == 0) null else StoriesStoryDto.CREATOR.createFromParcel(parcel)
            val parentStoryAccessKey = parcel.readString()
            val parentStoryId = if (parcel.readInt() == 0) null else parcel.readInt()
            val parentStoryOwnerId = if (parcel.readInt() == 0) null else parcel.readInt()
            val photo =
                parcel.readParcelable<PhotosPhotoDto>(StoriesStoryDto::class.java.classLoader)
            val narrativeId = if (parcel.readInt() == 0) null else parcel.readInt()
            val questions =
                if (parcel.readInt() == 0) null else StoriesQuestionsDto.CREATOR.createFromParcel(parcel)
            val replies =
                if (parcel.readInt() == 0) null else StoriesRepliesDto.CREATOR.createFromParcel(parcel)
            val seen = parcel.readParcelable<BaseBoolIntDto>(StoriesStoryDto::class.java.classLoader)
            val isLiked = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val seenProgress = if (parcel.readInt() == 0) null else parcel.readInt()
            val isOneTime = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val trackCode = parcel.readString()
            val type =
                if (parcel.readInt() == 0) null else StoriesStoryTypeDto.CREATOR.createFromParcel(parcel)
            val clickableStickers = if (parcel.readInt() == 0) null else
                StoriesClickableStickersDto.CREATOR.createFromParcel(parcel)
            val video =
                parcel.readParcelable<VideoVideoFullDto?>(StoriesStoryDto::class.java.classLoader)
            val views = if (parcel.readInt() == 0) null else parcel.readInt()
            val likesCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val reactionSetId = parcel.readString()
            val userReactionId = if (parcel.readInt() == 0) null else parcel.readInt()
            // newReactions repeats the inline list pattern: a count of 2 means two
            // StoriesNewReactionDto records follow immediately.
            val newReactions = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<StoriesNewReactionDto>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.readItem(StoriesNewReactionDto.CREATOR, parcel, list, index)
                }
                list
            }
            val isRestricted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val noSound = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val needMute = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val muteReply = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val canAsk =
                parcel.readParcelable<BaseBoolIntDto>(StoriesStoryDto::class.java.classLoader)
            val canAskAnonymous =
                parcel.readParcelable<BaseBoolIntDto>(StoriesStoryDto::class.java.classLoader)
            val preloadingEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val narrativesCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val firstNarrativeTitle = parcel.readString()
            val canUseInNarrative = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val needShowEmptyStats = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val alsoSubscribed = if (parcel.readInt() == 0) null else
                StoriesStoryAlsoSubscribedDto.CREATOR.createFromParcel(parcel)
            val isAdvice = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isProfileQuestion = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // This is the last read. Afterwards the position sits just past what writeToParcel
            // wrote for this story, which lets an enclosing story continue with its own fields.
            val isBestFriendsPrivacy = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Named arguments tie each local to its property, so the argument order here doesn't
            // matter; only the read order above has to match the writer.
            return StoriesStoryDto(
                id = id,
                ownerId = ownerId,
                accessKey = accessKey,
                canComment = canComment,
                canReply = canReply,
                canSee = canSee,
                canLike = canLike,
                canShare = canShare,
                canHide = canHide,
                date = date,
                expiresAt = expiresAt,
                title = title,
                contentScaleType = contentScaleType,
                skad = skad,
                androidApp = androidApp,
                iosApp = iosApp,
                photoIcon = photoIcon,
                isAds = isAds,
                isAuthorsAds = isAuthorsAds,
                advertiserInfoUrl = advertiserInfoUrl,
                adMarker = adMarker,
                adsStatistics = adsStatistics,
                isPromo = isPromo,
                caption = caption,
                headerCatchUpLink = headerCatchUpLink,
                isDeleted = isDeleted,
                isExpired = isExpired,
                link = link,
                maskId = maskId,
                mask = mask,
                parentStory = parentStory,
                parentStoryAccessKey = parentStoryAccessKey,
                parentStoryId = parentStoryId,
                parentStoryOwnerId = parentStoryOwnerId,
                photo = photo,
                narrativeId = narrativeId,
                questions = questions,
                replies = replies,
                seen = seen,
                isLiked = isLiked,
                seenProgress = seenProgress,
                isOneTime = isOneTime,
                trackCode = trackCode,
                type = type,
                clickableStickers = clickableStickers,
                video = video,
                views = views,
                likesCount = likesCount,
                reactionSetId = reactionSetId,
                userReactionId = userReactionId,
                newReactions = newReactions,
                isRestricted = isRestricted,
                noSound = noSound,
                needMute = needMute,
                muteReply = muteReply,
                canAsk = canAsk,
                canAskAnonymous = canAskAnonymous,
                preloadingEnabled = preloadingEnabled,
                narrativesCount = narrativesCount,
                firstNarrativeTitle = firstNarrativeTitle,
                canUseInNarrative = canUseInNarrative,
                needShowEmptyStats = needShowEmptyStats,
                alsoSubscribed = alsoSubscribed,
                isAdvice = isAdvice,
                isProfileQuestion = isProfileQuestion,
                isBestFriendsPrivacy = isBestFriendsPrivacy
            )
        }

        /**
         * Used by the Parcelable framework to allocate arrays of stories; every slot starts as
         * null.
         */
        override fun newArray(size: Int) = arrayOfNulls<StoriesStoryDto?>(size)
    }
}
