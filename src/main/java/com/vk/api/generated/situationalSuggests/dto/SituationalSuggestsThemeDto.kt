/*
 * Holds one situational suggest theme as Gson decodes it from JSON and carries it between Android
 * components as a Parcelable. writeToParcel flattens the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so both methods must change
 * together. Nullable scalars, nested DTOs and lists are each preceded by a presence int, while
 * Parcelable fields rely on writeParcelable's own null handling.
 */
package com.vk.api.generated.situationalSuggests.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelListReader
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.audio.dto.AudioPlaylistDto
import com.vk.api.generated.photos.dto.PhotosPhotoDto
import com.vk.dto.common.id.UserId

data class SituationalSuggestsThemeDto(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("is_deleted")
    private val isDeleted: Boolean?,
    @SerializedName("owner_id")
    private val ownerId: UserId?,
    @SerializedName("link")
    private val link: String?,
    @SerializedName("date")
    private val date: Int?,
    @SerializedName("title")
    private val title: String?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("detailed_description")
    private val detailedDescription: String?,
    @SerializedName("category")
    private val category: SituationalSuggestsThemeCategoryDto?,
    @SerializedName("date_start")
    private val dateStart: Int?,
    @SerializedName("date_end")
    private val dateEnd: Int?,
    @SerializedName("cover_photo")
    private val coverPhoto: PhotosPhotoDto?,
    @SerializedName("squared_cover_photo")
    private val squaredCoverPhoto: PhotosPhotoDto?,
    @SerializedName("post_text")
    private val postText: String?,
    @SerializedName("post_photos")
    private val postPhotos: List<PhotosPhotoDto>?,
    @SerializedName("story_photos")
    private val storyPhotos: List<PhotosPhotoDto>?,
    @SerializedName("is_anonymous")
    private val isAnonymous: Boolean?,
    @SerializedName("publications_count")
    private val publicationsCount: Int?,
    @SerializedName("views_count")
    private val viewsCount: Int?,
    @SerializedName("friends_posted_count")
    private val friendsPostedCount: Int?,
    @SerializedName("friends_posted")
    private val friendsPosted: List<UserId>?,
    @SerializedName("can_edit")
    private val canEdit: Boolean?,
    @SerializedName("can_delete")
    private val canDelete: Boolean?,
    @SerializedName("interface_variant")
    private val interfaceVariant: SituationalSuggestsInterfaceVariantDto?,
    @SerializedName("playlist")
    private val playlist: AudioPlaylistDto?
) : Parcelable {

    // Zero sets no flags in the Parcelable contents bitmask.
    override fun describeContents(): Int = 0

    // Every nullable Int or Boolean is written as a presence int, then its value only when
    // present. For example, isDeleted = true writes 1, 1, and isDeleted = null writes a single 0.
    // Booleans become 1 or 0 because they are stored as ints.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        if (isDeleted == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isDeleted) 1 else 0)
        }
        // writeParcelable also stores the object's class name and accepts null, which is why
        // ownerId, the photos and the playlist need no presence int.
        writeParcelable(ownerId, flags)
        writeString(link)
        if (date == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(date)
        }
        writeString(title)
        writeString(description)
        writeString(detailedDescription)
        if (category == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // category is written by calling its own writeToParcel, so no class name is stored.
            // The reader must therefore call SituationalSuggestsThemeCategoryDto.CREATOR directly
            // after seeing the presence flag 1.
            category.writeToParcel(this, flags)
        }
        if (dateStart == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(dateStart)
        }
        if (dateEnd == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(dateEnd)
        }
        writeParcelable(coverPhoto, flags)
        writeParcelable(squaredCoverPhoto, flags)
        writeString(postText)
        if (postPhotos == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes before the items so the reader knows how many to consume. A list of
            // two photos writes 1, 2, photo, photo. An empty list writes 1, 0, which reads back as
            // an empty list rather than null.
            writeInt(postPhotos.size)
            for (item in postPhotos) {
                writeParcelable(item, flags)
            }
        }
        if (storyPhotos == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(storyPhotos.size)
            for (item in storyPhotos) {
                writeParcelable(item, flags)
            }
        }
        if (isAnonymous == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isAnonymous) 1 else 0)
        }
        if (publicationsCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(publicationsCount)
        }
        if (viewsCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(viewsCount)
        }
        if (friendsPostedCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(friendsPostedCount)
        }
        if (friendsPosted == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(friendsPosted.size)
            for (item in friendsPosted) {
                writeParcelable(item, flags)
            }
        }
        if (canEdit == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (canEdit) 1 else 0)
        }
        if (canDelete == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (canDelete) 1 else 0)
        }
        if (interfaceVariant == null) {
            writeInt(0)
        } else {
            writeInt(1)
            interfaceVariant.writeToParcel(this, flags)
        }
        // playlist is the last value written, so anything read after it in createFromParcel would
        // run past this object's data.
        writeParcelable(playlist, flags)
    }

    companion object CREATOR : Parcelable.Creator<SituationalSuggestsThemeDto> {
        /**
         * Named arguments are evaluated in source order, and each readInt consumes the next value.
         * The argument order must therefore match the write order exactly, and a mismatch shifts
         * every later field. A presence int of 0 yields null without reading a value. Any nonzero
         * presence int causes the value to be read.
         */
        override fun createFromParcel(parcel: Parcel): SituationalSuggestsThemeDto = SituationalSuggestsThemeDto(
            id = parcel.readInt(),
            isDeleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            ownerId = parcel.readParcelable(SituationalSuggestsThemeDto::class.java.classLoader),
            link = parcel.readString(),
            date = if (parcel.readInt() == 0) null else parcel.readInt(),
            title = parcel.readString(),
            description = parcel.readString(),
            detailedDescription = parcel.readString(),
            category = if (parcel.readInt() == 0) null else SituationalSuggestsThemeCategoryDto.CREATOR.createFromParcel(
                parcel
            ),
            dateStart = if (parcel.readInt() == 0) null else parcel.readInt(),
            dateEnd = if (parcel.readInt() == 0) null else parcel.readInt(),
            coverPhoto = parcel.readParcelable(SituationalSuggestsThemeDto::class.java.classLoader),
            squaredCoverPhoto = parcel.readParcelable(SituationalSuggestsThemeDto::class.java.classLoader),
            postText = parcel.readString(),
            postPhotos = if (parcel.readInt() == 0) null else ArrayList<PhotosPhotoDto>().apply {
                // size is the count written just after the presence flag. A size of 0 skips the
                // loop and leaves the list empty.
                val size = parcel.readInt()
                var i = 0
                while (i != size) {
                    // readItem receives the current index and returns the index the loop continues
                    // from. The loop stops only when the returned index equals size.
                    i = ParcelListReader.readItem(SituationalSuggestsThemeDto::class.java, parcel, this, i)
                }
            },
            storyPhotos = if (parcel.readInt() == 0) null else ArrayList<PhotosPhotoDto>().apply {
                val size = parcel.readInt()
                var i = 0
                while (i != size) {
                    i = ParcelListReader.readItem(SituationalSuggestsThemeDto::class.java, parcel, this, i)
                }
            },
            isAnonymous = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            publicationsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            viewsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            friendsPostedCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            friendsPosted = if (parcel.readInt() == 0) null else ArrayList<UserId>().apply {
                val size = parcel.readInt()
                var i = 0
                while (i != size) {
                    i = ParcelListReader.readItem(SituationalSuggestsThemeDto::class.java, parcel, this, i)
                }
            },
            canEdit = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            canDelete = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            interfaceVariant = if (parcel.readInt() == 0) null else SituationalSuggestsInterfaceVariantDto.CREATOR.createFromParcel(
                parcel
            ),
            playlist = parcel.readParcelable(SituationalSuggestsThemeDto::class.java.classLoader)
        )

        /**
         * The array starts with every slot null, as the Parcelable.Creator contract for newArray
         * requires, and the caller fills it.
         */
        override fun newArray(size: Int): Array<SituationalSuggestsThemeDto?> = arrayOfNulls(size)
    }
}
