/*
 * Holds an artist record from the audio API, with field names mapped to JSON keys by Gson
 * annotations, and copies it through an Android Parcel. writeToParcel and createFromParcel must
 * handle the fields in the same order, because a Parcel stores bare values with no keys. Nullable
 * strings rely on the Parcel's own null handling. Other nullable values get a 0 or 1 marker, and
 * lists add a count before their elements. Nested image, photo, genre, user and group objects
 * write and read themselves inline through their own writeToParcel and CREATOR.
 */
package com.vk.api.generated.audio.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.groups.dto.GroupsGroupFullDto
import com.vk.api.generated.users.dto.UsersUserDto

/**
 * Only name is required; every other property defaults to null when built from Kotlin, and null is
 * kept distinct from an empty list or false.
 */
public data class AudioArtistDto(
    @SerializedName("name")
    public val name: String,
    @SerializedName("domain")
    public val domain: String? = null,
    @SerializedName("id")
    public val id: String? = null,
    @SerializedName("is_album_cover")
    public val isAlbumCover: Boolean? = null,
    @SerializedName("photo")
    public val photo: List<BaseImageDto>? = null,
    @SerializedName("photos")
    public val photos: List<AudioPhotosByTypeDto>? = null,
    @SerializedName("is_followed")
    public val isFollowed: Boolean? = null,
    @SerializedName("can_follow")
    public val canFollow: Boolean? = null,
    @SerializedName("can_play")
    public val canPlay: Boolean? = null,
    @SerializedName("genres")
    public val genres: List<AudioGenreDto>? = null,
    @SerializedName("bio")
    public val bio: String? = null,
    @SerializedName("pages")
    public val pages: List<Int>? = null,
    @SerializedName("profiles")
    public val profiles: List<UsersUserDto>? = null,
    @SerializedName("groups")
    public val groups: List<GroupsGroupFullDto>? = null,
    @SerializedName("track_code")
    public val trackCode: String? = null,
) : Parcelable {
    /**
     * Returns 0, so the contents are flagged as having no special objects such as file
     * descriptors.
     */
    public override fun describeContents(): Int = 0

    // Nullable values are written as a 0 marker, or as 1 followed by the value.
    public override fun writeToParcel(out: Parcel, flags: Int) {
        // Any change to this write order must be mirrored in createFromParcel, or every later
        // value will be read into the wrong field.
        out.writeString(name)
        // writeString accepts null itself, so domain, id, bio and trackCode need no presence
        // marker.
        out.writeString(domain)
        out.writeString(id)
        if (isAlbumCover == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Boolean costs two ints when present: false writes 1, 0 and true writes 1, 1, while
            // null writes a single 0.
            out.writeInt(if (isAlbumCover) 1 else 0)
        }
        if (photo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count lets the reader know how many elements follow; an empty list writes 1, 0,
            // so it stays distinct from null.
            out.writeInt(photo.size)
            for (item in photo) {
                // Each element writes its fields inline with no marker of its own, so elements are
                // never null here.
                item.writeToParcel(out, flags)
            }
        }
        if (photos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(photos.size)
            for (item in photos) {
                item.writeToParcel(out, flags)
            }
        }
        if (isFollowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFollowed) 1 else 0)
        }
        if (canFollow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canFollow) 1 else 0)
        }
        if (canPlay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canPlay) 1 else 0)
        }
        if (genres == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(genres.size)
            for (item in genres) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(bio)
        if (pages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pages.size)
            for (item in pages) {
                // Page numbers are written as raw ints; for example [3, 7] becomes 1, 2, 3, 7.
                out.writeInt(item)
            }
        }
        if (profiles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(profiles.size)
            for (item in profiles) {
                item.writeToParcel(out, flags)
            }
        }
        if (groups == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groups.size)
            for (item in groups) {
                item.writeToParcel(out, flags)
            }
        }
        // This is the last value written and must stay last in the reader.
        out.writeString(trackCode)
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds it as the static
     * CREATOR field.
     */
    public companion object CREATOR : Parcelable.Creator<AudioArtistDto> {
        /**
         * Kotlin evaluates named arguments in the order they appear here, so this list is what
         * sets the read sequence and must match writeToParcel. The !! on name throws if the parcel
         * holds a null string there.
         */
        public override fun createFromParcel(parcel: Parcel): AudioArtistDto = AudioArtistDto(
            name = parcel.readString()!!,
            domain = parcel.readString(),
            id = parcel.readString(),
            isAlbumCover = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            photo = if (parcel.readInt() == 0) {
                null
            } else {
                // The count written by writeToParcel sizes the list up front and sets how many
                // element reads follow.
                val size = parcel.readInt()
                val list = ArrayList<BaseImageDto>(size)
                repeat(size) {
                    list += BaseImageDto.CREATOR.createFromParcel(parcel)
                }
                list
            },
            photos = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<AudioPhotosByTypeDto>(size)
                repeat(size) {
                    list += AudioPhotosByTypeDto.CREATOR.createFromParcel(parcel)
                }
                list
            },
            isFollowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            canFollow = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            canPlay = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            genres = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<AudioGenreDto>(size)
                repeat(size) {
                    list += AudioGenreDto.CREATOR.createFromParcel(parcel)
                }
                list
            },
            bio = parcel.readString(),
            pages = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Int>(size)
                repeat(size) {
                    // Page numbers are read back as plain ints, one per count.
                    list += parcel.readInt()
                }
                list
            },
            profiles = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<UsersUserDto>(size)
                repeat(size) {
                    list += UsersUserDto.CREATOR.createFromParcel(parcel)
                }
                list
            },
            groups = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<GroupsGroupFullDto>(size)
                repeat(size) {
                    list += GroupsGroupFullDto.CREATOR.createFromParcel(parcel)
                }
                list
            },
            trackCode = parcel.readString(),
        )

        /**
         * Gives Android an empty, correctly typed array to fill when it unparcels arrays of this
         * type.
         */
        public override fun newArray(size: Int): Array<AudioArtistDto?> = arrayOfNulls(size)
    }
}
