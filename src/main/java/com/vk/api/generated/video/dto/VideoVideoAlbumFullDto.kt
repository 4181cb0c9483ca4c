/*
 * Holds one video album as parsed from JSON by Gson, where each constructor parameter's
 * SerializedName gives its JSON key, and moves it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must walk the same fields in the same order, because
 * the parcel carries no field names. Nullable Parcelable fields rely on writeParcelable and
 * readParcelable to record and restore null. The nullable Boolean, Int, image list and
 * ResponseTypeDto values are each preceded by an int presence flag. The nested enum travels as its
 * constant name.
 */
package com.vk.api.generated.video.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BasePrivacyDto
import com.vk.api.generated.base.dto.BasePropertyExistsDto
import com.vk.api.generated.media.dto.MediaRestrictionDto
import com.vk.dto.common.id.UserId

/**
 * @param count - Albums size
 * @param id - Album ID
 * @param ownerId - Album owner's ID
 * @param title - Album title
 * @param privacy - Who can see the album
 * @param trackCode - parameter to be passed back to the API
 * @param updatedTime - Information about the time when the album was last updated (in Unix-time)
 * @param image - Image
 * @param imageBlur - Cover image blur
 * @param coverVideoRestriction - obtain restrictions
 * @param isSystem - System album flag
 * @param canEdit - Information on whether current user can edit the album
 * @param canDelete - Information on whether current user can delete the album
 * @param canUpload - Information on whether current user can upload
 * @param canView - Information on whether current user can view the album
 * @param firstVideoId - First album video ID
 * @param responseType - indicates that fields return
 */
data class VideoVideoAlbumFullDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("updated_time")
    val updatedTime: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("owner_id")
    val ownerId: UserId,
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val image: List<VideoVideoImageDto>? = null,
    @SerializedName("image_blur")
    val imageBlur: BasePropertyExistsDto? = null,
    @SerializedName("cover_video_restriction")
    val coverVideoRestriction: MediaRestrictionDto? = null,
    @SerializedName("is_system")
    val isSystem: BasePropertyExistsDto? = null,
    @SerializedName("privacy")
    val privacy: BasePrivacyDto? = null,
    @SerializedName("is_subscribed")
    val isSubscribed: Boolean? = null,
    @SerializedName("followers_count")
    val followersCount: Int? = null,
    @SerializedName("can_edit")
    val canEdit: BaseBoolIntDto? = null,
    @SerializedName("can_delete")
    val canDelete: BaseBoolIntDto? = null,
    @SerializedName("can_upload")
    val canUpload: BaseBoolIntDto? = null,
    @SerializedName("can_view")
    val canView: BaseBoolIntDto? = null,
    @SerializedName("first_video_id")
    val firstVideoId: String? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("response_type")
    val responseType: ResponseTypeDto? = null
) : Parcelable {
    /**
     * Each field is written in the exact order that createFromParcel reads it back, so reordering,
     * adding or removing a field here means making the same change there, or every later field is
     * read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeInt(updatedTime)
        out.writeInt(id)
        out.writeParcelable(ownerId, flags)
        out.writeString(title)
        // presence flag, then size, then each image
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(image.size)
            image.forEach { out.writeParcelable(it, flags) }
        }
        out.writeParcelable(imageBlur, flags)
        out.writeParcelable(coverVideoRestriction, flags)
        out.writeParcelable(isSystem, flags)
        out.writeParcelable(privacy, flags)
        // A nullable Boolean takes one int when null and two ints when set: null is written as
        // [0], false as [1, 0] and true as [1, 1].
        if (isSubscribed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSubscribed) 1 else 0)
        }
        // The flag keeps a missing count apart from a real zero: null is written as [0] and 0
        // followers as [1, 0].
        if (followersCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(followersCount)
        }
        out.writeParcelable(canEdit, flags)
        out.writeParcelable(canDelete, flags)
        out.writeParcelable(canUpload, flags)
        out.writeParcelable(canView, flags)
        // writeString accepts null, so these two nullable strings need no presence flag.
        out.writeString(firstVideoId)
        out.writeString(trackCode)
        // The enum writes itself directly instead of going through writeParcelable, so the reader
        // must check the same flag and then call ResponseTypeDto.CREATOR.
        if (responseType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            responseType.writeToParcel(out, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Gson maps the JSON values "min" and "full" to these constants through SerializedName, while
     * parcels carry the Kotlin constant name instead.
     */
    enum class ResponseTypeDto : Parcelable {
        @SerializedName("min")
        MIN,

        @SerializedName("full")
        FULL;

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The constant name is written rather than the ordinal, so reordering the constants
            // leaves old parcels readable, but renaming one does not.
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ResponseTypeDto> {
            /**
             * valueOf throws IllegalArgumentException on a name with no matching constant, and the
             * !! throws if the string read is null.
             */
            override fun createFromParcel(parcel: Parcel): ResponseTypeDto = ResponseTypeDto.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ResponseTypeDto?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoVideoAlbumFullDto> {
        /**
         * Reads the fields back in writeToParcel order. The !! on ownerId and title means a parcel
         * holding null for either of them throws NullPointerException instead of building an
         * object.
         */
        override fun createFromParcel(parcel: Parcel): VideoVideoAlbumFullDto = VideoVideoAlbumFullDto(
            count = parcel.readInt(),
            updatedTime = parcel.readInt(),
            id = parcel.readInt(),
            ownerId = parcel.readParcelable(VideoVideoAlbumFullDto::class.java.classLoader)!!,
            title = parcel.readString()!!,
            image = when (parcel.readInt()) {
                0 -> null
                else -> {
                    // The stored size presizes the list and sets how many elements are read. For
                    // example, [1, 2, img, img] gives a two-element list, while a leading 0 gives
                    // null rather than an empty list.
                    val size = parcel.readInt()
                    val list = ArrayList<VideoVideoImageDto>(size)
                    repeat(size) {
                        list.add(parcel.readParcelable<VideoVideoImageDto>(VideoVideoAlbumFullDto::class.java.classLoader)!!)
                    }
                    list
                }
            },
            imageBlur = parcel.readParcelable(VideoVideoAlbumFullDto::class.java.classLoader),
            coverVideoRestriction = parcel.readParcelable(VideoVideoAlbumFullDto::class.java.classLoader),
            isSystem = parcel.readParcelable(VideoVideoAlbumFullDto::class.java.classLoader),
            privacy = parcel.readParcelable(VideoVideoAlbumFullDto::class.java.classLoader),
            isSubscribed = when (parcel.readInt()) {
                // Any non-zero flag counts as present, and the inner int becomes true when
                // non-zero.
                0 -> null
                else -> parcel.readInt() != 0
            },
            followersCount = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            canEdit = parcel.readParcelable(VideoVideoAlbumFullDto::class.java.classLoader),
            canDelete = parcel.readParcelable(VideoVideoAlbumFullDto::class.java.classLoader),
            canUpload = parcel.readParcelable(VideoVideoAlbumFullDto::class.java.classLoader),
            canView = parcel.readParcelable(VideoVideoAlbumFullDto::class.java.classLoader),
            firstVideoId = parcel.readString(),
            trackCode = parcel.readString(),
            responseType = when (parcel.readInt()) {
                // This mirrors the writer: a 0 flag means null, otherwise the next string in the
                // parcel is the constant name.
                0 -> null
                else -> ResponseTypeDto.CREATOR.createFromParcel(parcel)
            }
        )

        /**
         * Android calls this to allocate typed arrays of this class. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<VideoVideoAlbumFullDto?> = arrayOfNulls(size)
    }
}
