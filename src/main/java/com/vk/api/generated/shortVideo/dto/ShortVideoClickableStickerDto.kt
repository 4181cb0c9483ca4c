/*
 * Holds one clickable sticker attached to a short video, filled by Gson from the JSON keys named
 * in the SerializedName annotations, and passes it between Android components as a Parcelable.
 * writeToParcel flattens the fields in declaration order, and the companion CREATOR rebuilds an
 * instance by reading them back in exactly the same order, so the two lists must always be edited
 * together. Each of the three nested enums parcels itself as its constant name and is restored
 * through its own CREATOR with valueOf. Only clickableArea, id and type are required; every other
 * field defaults to null.
 */
package com.vk.api.generated.shortVideo.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppMinDto
import com.vk.api.generated.audio.dto.AudioAudioDto
import com.vk.api.generated.audio.dto.AudioPlaylistDto
import com.vk.api.generated.base.dto.BaseLinkDto
import com.vk.api.generated.market.dto.MarketMarketItemDto
import com.vk.api.generated.media.dto.MediaPopupDto
import com.vk.api.generated.places.dto.PlacesPlaceDto
import com.vk.api.generated.polls.dto.PollsPollDto
import com.vk.api.generated.stickers.dto.StickersStickerVmojiDto
import com.vk.api.generated.stories.dto.StoriesClickableAreaDto
import com.vk.dto.common.id.UserId

/**
 * No field is checked against type here, so any mix of set and null optional fields is accepted
 * and parcels the same way.
 */
data class ShortVideoClickableStickerDto(
    @SerializedName("clickable_area")
    val clickableArea: List<StoriesClickableAreaDto>,
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("start_time")
    val startTime: Int? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("place_info")
    val placeInfo: PlacesPlaceDto? = null,
    @SerializedName("hashtag")
    val hashtag: String? = null,
    @SerializedName("link_object")
    val linkObject: BaseLinkDto? = null,
    @SerializedName("mention")
    val mention: String? = null,
    @SerializedName("tooltip_text")
    val tooltipText: String? = null,
    @SerializedName("owner_id")
    val ownerId: UserId? = null,
    @SerializedName("story_id")
    val storyId: Int? = null,
    @SerializedName("clip_id")
    val clipId: Int? = null,
    @SerializedName("question")
    val question: String? = null,
    @SerializedName("question_button")
    val questionButton: String? = null,
    @SerializedName("place_id")
    val placeId: Int? = null,
    @SerializedName("market_item")
    val marketItem: MarketMarketItemDto? = null,
    @SerializedName("audio")
    val audio: AudioAudioDto? = null,
    @SerializedName("audio_restrictions")
    val audioRestrictions: MediaPopupDto? = null,
    @SerializedName("audio_start_time")
    val audioStartTime: Int? = null,
    @SerializedName("playlist")
    val playlist: AudioPlaylistDto? = null,
    @SerializedName("style")
    val style: StyleDto? = null,
    @SerializedName("subtype")
    val subtype: SubtypeDto? = null,
    @SerializedName("post_owner_id")
    val postOwnerId: UserId? = null,
    @SerializedName("question_default_private")
    val questionDefaultPrivate: Boolean? = null,
    @SerializedName("post_id")
    val postId: Int? = null,
    @SerializedName("poll")
    val poll: PollsPollDto? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("sticker_id")
    val stickerId: Int? = null,
    @SerializedName("sticker_pack_id")
    val stickerPackId: Int? = null,
    @SerializedName("vmoji")
    val vmoji: StickersStickerVmojiDto? = null,
    @SerializedName("app")
    val app: AppsAppMinDto? = null,
    @SerializedName("app_context")
    val appContext: String? = null,
    @SerializedName("has_new_interactions")
    val hasNewInteractions: Boolean? = null,
    @SerializedName("is_broadcast_notify_allowed")
    val isBroadcastNotifyAllowed: Boolean? = null,
    @SerializedName("situational_theme_id")
    val situationalThemeId: Int? = null,
    @SerializedName("situational_app_url")
    val situationalAppUrl: String? = null
) : Parcelable {

    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The list length goes first so the reader knows how many areas to rebuild; an empty list
        // writes just 0 and no items.
        out.writeInt(clickableArea.size)
        for (item in clickableArea) {
            // List elements are non-null, so each area writes its own fields inline with no
            // presence flag before it.
            item.writeToParcel(out, flags)
        }
        // id and type are non-null, so neither gets a flag; the reader takes id, then one string
        // for type, in this order.
        out.writeInt(id)
        type.writeToParcel(out, flags)
        // Worked example of the flag scheme: startTime = 15 writes 1 then 15, while null writes a
        // single 0, and the reader checks that first int before deciding whether to read a second.
        if (startTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Inside the else branch the property is smart-cast to non-null Int, which is why
            // writeInt accepts it directly.
            out.writeInt(startTime)
        }
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(duration)
        }
        if (placeInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            placeInfo.writeToParcel(out, flags)
        }
        // Strings need no flag because Parcel.writeString records null itself and readString gives
        // it back as null.
        out.writeString(hashtag)
        if (linkObject == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            linkObject.writeToParcel(out, flags)
        }
        out.writeString(mention)
        out.writeString(tooltipText)
        // UserId goes through writeParcelable, which stores the class name and its own null
        // marker, so no flag precedes it; the reader must use readParcelable with a class loader
        // that can find UserId.
        out.writeParcelable(ownerId, flags)
        if (storyId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(storyId)
        }
        if (clipId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(clipId)
        }
        out.writeString(question)
        out.writeString(questionButton)
        if (placeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(placeId)
        }
        if (marketItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            marketItem.writeToParcel(out, flags)
        }
        if (audio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            audio.writeToParcel(out, flags)
        }
        if (audioRestrictions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            audioRestrictions.writeToParcel(out, flags)
        }
        if (audioStartTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(audioStartTime)
        }
        if (playlist == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            playlist.writeToParcel(out, flags)
        }
        if (style == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            style.writeToParcel(out, flags)
        }
        if (subtype == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subtype.writeToParcel(out, flags)
        }
        // Handled like ownerId: writeParcelable carries its own null marker, so no separate flag
        // is written.
        out.writeParcelable(postOwnerId, flags)
        if (questionDefaultPrivate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present Boolean takes two ints, the flag 1 and then 1 for true or 0 for false; so
            // false writes 1,0, null writes just 0, and the reader turns any non-zero second int
            // into true.
            out.writeInt(if (questionDefaultPrivate) 1 else 0)
        }
        if (postId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(postId)
        }
        if (poll == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            poll.writeToParcel(out, flags)
        }
        out.writeString(color)
        if (stickerId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(stickerId)
        }
        if (stickerPackId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(stickerPackId)
        }
        if (vmoji == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            vmoji.writeToParcel(out, flags)
        }
        if (app == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            app.writeToParcel(out, flags)
        }
        out.writeString(appContext)
        if (hasNewInteractions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasNewInteractions) 1 else 0)
        }
        if (isBroadcastNotifyAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isBroadcastNotifyAllowed) 1 else 0)
        }
        if (situationalThemeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(situationalThemeId)
        }
        // This is the last value written; a field added after it must also be read last in
        // createFromParcel or every later read shifts.
        out.writeString(situationalAppUrl)
    }

    // 0 declares that no file descriptors are among the parcelled contents.
    override fun describeContents(): Int = 0

    // Gson maps the lowercase JSON strings through each constant's SerializedName, while
    // parcelling uses the Kotlin constant name, so changing an annotation alters only the JSON
    // form and renaming a constant alters only the parcelled form.
    enum class StyleDto : Parcelable {
        @SerializedName("transparent")
        TRANSPARENT,
        @SerializedName("blue_gradient")
        BLUE_GRADIENT,
        @SerializedName("red_gradient")
        RED_GRADIENT,
        @SerializedName("underline")
        UNDERLINE,
        @SerializedName("blue")
        BLUE,
        @SerializedName("green")
        GREEN,
        @SerializedName("white")
        WHITE,
        @SerializedName("question_reply")
        QUESTION_REPLY,
        @SerializedName("light")
        LIGHT,
        @SerializedName("impressive")
        IMPRESSIVE;

        /**
         * Writing name instead of ordinal means reordering constants leaves parcelled data
         * readable, but renaming one does not.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        /**
         * The CREATOR of each enum is what the outer createFromParcel calls after reading a
         * presence flag of 1.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StyleDto> =
                object : Parcelable.Creator<StyleDto> {
                    // Reads back the name written by writeToParcel; a null string fails at the !!
                    // and an unknown name makes valueOf throw IllegalArgumentException.
                    override fun createFromParcel(parcel: Parcel): StyleDto =
                        StyleDto.valueOf(parcel.readString()!!)

                    // Gives an array of the requested size filled with nulls, for Parcel's typed
                    // array reads.
                    override fun newArray(size: Int): Array<StyleDto?> = arrayOfNulls(size)
                }
        }
    }

    // Parcelled and restored by constant name in the same way as StyleDto, and likewise preceded
    // by a presence flag in the outer class.
    enum class SubtypeDto : Parcelable {
        @SerializedName("market_item")
        MARKET_ITEM,
        @SerializedName("aliexpress_product")
        ALIEXPRESS_PRODUCT;

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubtypeDto> =
                object : Parcelable.Creator<SubtypeDto> {
                    // Consumes exactly one string from the parcel, the name written by
                    // SubtypeDto.writeToParcel.
                    override fun createFromParcel(parcel: Parcel): SubtypeDto =
                        SubtypeDto.valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<SubtypeDto?> = arrayOfNulls(size)
                }
        }
    }

    // The only enum that is required in the outer class, so it is written with no presence flag
    // and read immediately after id.
    enum class TypeDto : Parcelable {
        @SerializedName("hashtag")
        HASHTAG,
        @SerializedName("mention")
        MENTION,
        @SerializedName("link")
        LINK,
        @SerializedName("question")
        QUESTION,
        @SerializedName("place")
        PLACE,
        @SerializedName("market_item")
        MARKET_ITEM,
        @SerializedName("music")
        MUSIC,
        @SerializedName("story_reply")
        STORY_REPLY,
        @SerializedName("owner")
        OWNER,
        @SerializedName("post")
        POST,
        @SerializedName("poll")
        POLL,
        @SerializedName("sticker")
        STICKER,
        @SerializedName("app")
        APP,
        @SerializedName("situational_theme")
        SITUATIONAL_THEME,
        @SerializedName("playlist")
        PLAYLIST,
        @SerializedName("clip")
        CLIP;

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeDto> =
                object : Parcelable.Creator<TypeDto> {
                    // Consumes one string; if an earlier read went out of step, this lands on the
                    // wrong data and valueOf throws instead of returning a wrong constant.
                    override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(
                        parcel.readString()!!
                    )

                    override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
                }
        }
    }

    // The outer CREATOR is the only reader of the layout produced by writeToParcel above.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortVideoClickableStickerDto> =
            object : Parcelable.Creator<ShortVideoClickableStickerDto> {
                // Named arguments are evaluated in the order written, which mirrors writeToParcel;
                // in each 'if (parcel.readInt() == 0) null else ...' the flag is read first and
                // the value only when the flag is non-zero, so a null field consumes one int and a
                // present one consumes the flag plus its value.
                override fun createFromParcel(parcel: Parcel): ShortVideoClickableStickerDto =
                    ShortVideoClickableStickerDto(
                        clickableArea = List(parcel.readInt()) { StoriesClickableAreaDto.CREATOR.createFromParcel(parcel) },
                        id = parcel.readInt(),
                        type = TypeDto.CREATOR.createFromParcel(parcel),
                        startTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                        duration = if (parcel.readInt() == 0) null else parcel.readInt(),
                        placeInfo = if (parcel.readInt() == 0) null else PlacesPlaceDto.CREATOR.createFromParcel(parcel),
                        hashtag = parcel.readString(),
                        linkObject = if (parcel.readInt() == 0) null else BaseLinkDto.CREATOR.createFromParcel(parcel),
                        mention = parcel.readString(),
                        tooltipText = parcel.readString(),
                        ownerId = parcel.readParcelable(ShortVideoClickableStickerDto::class.java.classLoader),
                        storyId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        clipId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        question = parcel.readString(),
                        questionButton = parcel.readString(),
                        placeId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        marketItem = if (parcel.readInt() == 0) null else MarketMarketItemDto.CREATOR.createFromParcel(parcel),
                        audio = if (parcel.readInt() == 0) null else AudioAudioDto.CREATOR.createFromParcel(parcel),
                        audioRestrictions = if (parcel.readInt() == 0) null else MediaPopupDto.CREATOR.createFromParcel(parcel),
                        audioStartTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                        playlist = if (parcel.readInt() == 0) null else AudioPlaylistDto.CREATOR.createFromParcel(parcel),
                        style = if (parcel.readInt() == 0) null else StyleDto.CREATOR.createFromParcel(parcel),
                        subtype = if (parcel.readInt() == 0) null else SubtypeDto.CREATOR.createFromParcel(parcel),
                        postOwnerId = parcel.readParcelable(ShortVideoClickableStickerDto::class.java.classLoader),
                        questionDefaultPrivate = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        postId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        poll = if (parcel.readInt() == 0) null else PollsPollDto.CREATOR.createFromParcel(parcel),
                        color = parcel.readString(),
                        stickerId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        stickerPackId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        vmoji = if (parcel.readInt() == 0) null else StickersStickerVmojiDto.CREATOR.createFromParcel(parcel),
                        app = if (parcel.readInt() == 0) null else AppsAppMinDto.CREATOR.createFromParcel(parcel),
                        appContext = parcel.readString(),
                        hasNewInteractions = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        isBroadcastNotifyAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        situationalThemeId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        situationalAppUrl = parcel.readString()
                    )

                // Returns an array of the requested size filled with nulls, for Parcel's typed
                // array reads of this class.
                override fun newArray(size: Int): Array<ShortVideoClickableStickerDto?> =
                    arrayOfNulls(size)
            }
    }
}
