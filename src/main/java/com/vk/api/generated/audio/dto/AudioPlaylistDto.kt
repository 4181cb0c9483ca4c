/*
 * Holds one audio playlist as Gson reads it from JSON, and lets it pass between Android components
 * as a Parcelable. Each @SerializedName ties a snake_case JSON key to a property, and only the
 * first ten properties have no default. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must be changed
 * together. Most nullable fields are preceded by an int presence flag, and lists also carry a
 * size. Nullable strings instead rely on Parcel's own null handling, and the two nested enums
 * travel as their constant names.
 */
package com.vk.api.generated.audio.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.media.dto.MediaPopupDto
import com.vk.dto.common.id.UserId

/**
 * @param id - Playlist ID.
 * @param ownerId - ID of the playlist owner.
 * @param type - Playlist type.

0 - no album
1 - album
2 - EP
3 - collection
4 - single
5 - chat
 * @param title - Playlist title.
 * @param description - Playlist description.
 * @param count - Tracks count.
 * @param followers - Followers count.
 * @param plays - Plays count.
 * @param createTime - Creation time.
 * @param updateTime - Time of the last update.
 * @param genres - Genres.
 * @param isFollowing - Whether the playlist is followed.
 * @param audios - Playlist tracks.
 * @param year - Year.
 * @param original - Original playlist.
 * @param followed - Original followed playlist.
 * @param permissions - Permissions.
 * @param subtitleBadge - Subtitle badge or not.
 * @param playButton - Show button to play this playlist or not.
 * @param thumbs - Thumbnails.
 * @param accessKey - Access key.
 * @param umaAlbumId - UMA album id.
 * @param subtitle - Subtitle.
 * @param originalYear - Original year.
 * @param isExplicit - Whether the playlist is explicit.
 * @param artists - Artists of the playlist.
 * @param mainArtists - Main artists of the playlist.
 * @param mainArtist - Main artist of the playlist.
 * @param featuredArtists - Featured artists of the playlist.
 * @param albumType - Type of album.

main_only - album with only main artist(s) | main_feat - album with main and featured artist(s) | collection - album is not related to any artist
 * @param restriction - Restriction description, restriction popup.
 * @param trackCode - Track code.
 * @param audioChartInfo - Chart info.
 * @param matchScore - Match score.
 * @param actions - Actions list.
 * @param audiosTotalFileSize - Total file size.
 */
data class AudioPlaylistDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("owner_id")
    val ownerId: UserId,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("followers")
    val followers: Int,
    @SerializedName("plays")
    val plays: Int,
    @SerializedName("create_time")
    val createTime: Int,
    @SerializedName("update_time")
    val updateTime: Int,
    @SerializedName("playlist_id")
    val playlistId: Int? = null,
    @SerializedName("genres")
    val genres: List<AudioGenreDto>? = null,
    @SerializedName("is_following")
    val isFollowing: Boolean? = null,
    @SerializedName("no_discover")
    val noDiscover: Boolean? = null,
    @SerializedName("audios")
    val audios: List<AudioAudioDto>? = null,
    @SerializedName("is_curator")
    val isCurator: Boolean? = null,
    @SerializedName("year")
    val year: Int? = null,
    @SerializedName("original")
    val original: AudioPlaylistOriginalFollowedDto? = null,
    @SerializedName("followed")
    val followed: AudioPlaylistOriginalFollowedDto? = null,
    @SerializedName("photo")
    val photo: AudioPhotoDto? = null,
    @SerializedName("permissions")
    val permissions: AudioPlaylistPermissionsDto? = null,
    @SerializedName("subtitle_badge")
    val subtitleBadge: Boolean? = null,
    @SerializedName("play_button")
    val playButton: Boolean? = null,
    @SerializedName("thumbs")
    val thumbs: List<AudioPhotoDto>? = null,
    @SerializedName("access_key")
    val accessKey: String? = null,
    @SerializedName("uma_album_id")
    val umaAlbumId: Int? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("original_year")
    val originalYear: Int? = null,
    @SerializedName("is_explicit")
    val isExplicit: Boolean? = null,
    @SerializedName("artists")
    val artists: List<AudioArtistDto>? = null,
    @SerializedName("main_artists")
    val mainArtists: List<AudioArtistDto>? = null,
    @SerializedName("main_artist")
    val mainArtist: String? = null,
    @SerializedName("featured_artists")
    val featuredArtists: List<AudioArtistDto>? = null,
    @SerializedName("album_type")
    val albumType: AlbumTypeDto? = null,
    @SerializedName("meta")
    val meta: AudioPlaylistMetaDto? = null,
    @SerializedName("restriction")
    val restriction: MediaPopupDto? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("audio_chart_info")
    val audioChartInfo: AudioChartInfoDto? = null,
    @SerializedName("match_score")
    val matchScore: Float? = null,
    @SerializedName("actions")
    val actions: List<AudioPlaylistActionDto>? = null,
    @SerializedName("audios_total_file_size")
    val audiosTotalFileSize: Float? = null,
    @SerializedName("exclusive")
    val exclusive: Boolean? = null
) : Parcelable {
    // Returns 0 because none of the fields is a file descriptor, so no special content flags are
    // reported.
    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 - null, 1 - present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The ten required fields come first and have no presence flag; createFromParcel reads
        // them as plain values and asserts non-null on the strings.
        out.writeInt(id)
        // writeParcelable records the class name before the object's own data, which is why the
        // reader must pass a class loader to readParcelable.
        out.writeParcelable(ownerId, flags)
        // The enum writes its own name string inline, with no class header, so the reader must
        // call TypeDto.CREATOR directly rather than readParcelable.
        type.writeToParcel(out, flags)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(count)
        out.writeInt(followers)
        out.writeInt(plays)
        out.writeInt(createTime)
        out.writeInt(updateTime)
        // For example, playlistId = 42 writes 1 and then 42, while null writes only 0, so the
        // reader consumes one int and stops.
        if (playlistId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(playlistId)
        }
        // Lists use a flag, then a size, then each element inline; two genres write 1, 2, genreA,
        // genreB. An empty list writes 1, 0 and comes back as an empty list rather than null.
        if (genres == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(genres.size)
            genres.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // Booleans take two ints when present: isFollowing = false writes 1 then 0, and null
        // writes only 0, so false and null stay distinct.
        if (isFollowing == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFollowing) 1 else 0)
        }
        if (noDiscover == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (noDiscover) 1 else 0)
        }
        if (audios == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(audios.size)
            audios.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (isCurator == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCurator) 1 else 0)
        }
        if (year == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(year)
        }
        // Nested DTOs write their fields inline without a class name, so the matching CREATOR in
        // createFromParcel must be the one for this exact type.
        if (original == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            original.writeToParcel(out, flags)
        }
        if (followed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            followed.writeToParcel(out, flags)
        }
        if (photo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            photo.writeToParcel(out, flags)
        }
        if (permissions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            permissions.writeToParcel(out, flags)
        }
        if (subtitleBadge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (subtitleBadge) 1 else 0)
        }
        if (playButton == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (playButton) 1 else 0)
        }
        if (thumbs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thumbs.size)
            thumbs.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // accessKey has no presence flag because writeString accepts null and readString returns
        // it. subtitle, mainArtist and trackCode follow the same pattern.
        out.writeString(accessKey)
        if (umaAlbumId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(umaAlbumId)
        }
        out.writeString(subtitle)
        if (originalYear == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(originalYear)
        }
        if (isExplicit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isExplicit) 1 else 0)
        }
        if (artists == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(artists.size)
            artists.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (mainArtists == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mainArtists.size)
            mainArtists.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(mainArtist)
        if (featuredArtists == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(featuredArtists.size)
            featuredArtists.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // albumType is flagged like other nullable objects, and then the enum writes its constant
        // name.
        if (albumType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            albumType.writeToParcel(out, flags)
        }
        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta.writeToParcel(out, flags)
        }
        if (restriction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            restriction.writeToParcel(out, flags)
        }
        out.writeString(trackCode)
        if (audioChartInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            audioChartInfo.writeToParcel(out, flags)
        }
        // Floats use writeFloat after the flag, and the reader pairs this with readFloat; reading
        // it as an int would shift every later field.
        if (matchScore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(matchScore)
        }
        if (actions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(actions.size)
            actions.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (audiosTotalFileSize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(audiosTotalFileSize)
        }
        // exclusive is the last field written. A new field must go at the same position here and
        // in createFromParcel, or every later value is read from the wrong offset.
        if (exclusive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (exclusive) 1 else 0)
        }
    }

    // Playlist type as sent in JSON. Gson maps the JSON strings "0" to "5" to these constants
    // through @SerializedName, while the parcel stores the Kotlin constant name, for example "EP"
    // instead of "2".
    enum class TypeDto : Parcelable {
        @SerializedName("0")
        NO_ALBUM,

        @SerializedName("1")
        ALBUM,

        @SerializedName("2")
        EP,

        @SerializedName("3")
        COLLECTION,

        @SerializedName("4")
        SINGLE,

        @SerializedName("5")
        CHAT;

        /**
         * Returns 0 because an enum constant carries no file descriptors.
         */
        override fun describeContents() = 0

        /**
         * Writes only the constant name, so parcel data depends on constant names, not on their
         * order or their JSON values.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<TypeDto> {
            override fun createFromParcel(parcel: Parcel): TypeDto {
                // A null string fails the !! with a NullPointerException, and a name that matches
                // no constant makes valueOf throw IllegalArgumentException.
                return valueOf(parcel.readString()!!)
            }

            /**
             * Returns an array of the requested size with every slot null, as the
             * Parcelable.Creator contract expects for typed arrays.
             */
            override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
        }
    }

    // Album category. JSON values such as "main_feat" map to MAIN_FEAT through @SerializedName,
    // but in a parcel the value is the constant name, for example "MAIN_FEAT".
    enum class AlbumTypeDto : Parcelable {
        @SerializedName("playlist")
        PLAYLIST,

        @SerializedName("main_only")
        MAIN_ONLY,

        @SerializedName("main_feat")
        MAIN_FEAT,

        @SerializedName("collection")
        COLLECTION;

        /**
         * Returns 0 because the enum holds no file descriptors.
         */
        override fun describeContents() = 0

        /**
         * Writes only the name, which createFromParcel below turns back into a constant with
         * valueOf.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<AlbumTypeDto> {
            override fun createFromParcel(parcel: Parcel): AlbumTypeDto {
                // This fails the same way TypeDto does on a null string or an unknown name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AlbumTypeDto?> = arrayOfNulls(size)
        }
    }

    // Rebuilds an AudioPlaylistDto by reading the parcel in exactly the order writeToParcel wrote
    // it.
    companion object CREATOR : Parcelable.Creator<AudioPlaylistDto> {
        override fun createFromParcel(parcel: Parcel): AudioPlaylistDto {
            // Kotlin evaluates named arguments in the order they are written at the call site, so
            // the order of these lines is the read order. Moving a line changes which bytes each
            // property gets, even though the names still match.
            return AudioPlaylistDto(
                id = parcel.readInt(),
                ownerId = parcel.readParcelable<UserId>(AudioPlaylistDto::class.java.classLoader)!!,
                type = TypeDto.CREATOR.createFromParcel(parcel),
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                count = parcel.readInt(),
                followers = parcel.readInt(),
                plays = parcel.readInt(),
                createTime = parcel.readInt(),
                updateTime = parcel.readInt(),
                playlistId = if (parcel.readInt() == 0) null else parcel.readInt(),
                genres = if (parcel.readInt() == 0) null else ArrayList<AudioGenreDto>().apply {
                    // After a presence flag of 1, the next int is the element count; repeat reads
                    // that many genres into a fresh ArrayList. A count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        // Each element is read inline by its own CREATOR, matching the element
                        // writeToParcel calls in the writer's forEach.
                        this += AudioGenreDto.CREATOR.createFromParcel(parcel)
                    }
                },
                isFollowing = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                noDiscover = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                audios = if (parcel.readInt() == 0) null else ArrayList<AudioAudioDto>().apply {
                    // Reads the track count and then that many tracks, mirroring the audios block
                    // in writeToParcel.
                    repeat(parcel.readInt()) {
                        // Any extra or missing int inside a track's own serialization would
                        // misalign every field read after this list.
                        this += AudioAudioDto.CREATOR.createFromParcel(parcel)
                    }
                },
                isCurator = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                year = if (parcel.readInt() == 0) null else parcel.readInt(),
                original = if (parcel.readInt() == 0) null else AudioPlaylistOriginalFollowedDto.CREATOR.createFromParcel(parcel),
                followed = if (parcel.readInt() == 0) null else AudioPlaylistOriginalFollowedDto.CREATOR.createFromParcel(parcel),
                photo = if (parcel.readInt() == 0) null else AudioPhotoDto.CREATOR.createFromParcel(parcel),
                permissions = if (parcel.readInt() == 0) null else AudioPlaylistPermissionsDto.CREATOR.createFromParcel(parcel),
                subtitleBadge = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                playButton = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                thumbs = if (parcel.readInt() == 0) null else ArrayList<AudioPhotoDto>().apply {
                    // Reads the thumbnail count and then each AudioPhotoDto, matching the thumbs
                    // block in the writer.
                    repeat(parcel.readInt()) {
                        // This uses the same AudioPhotoDto.CREATOR as the single photo field,
                        // because the writer calls the same writeToParcel for both.
                        this += AudioPhotoDto.CREATOR.createFromParcel(parcel)
                    }
                },
                accessKey = parcel.readString(),
                umaAlbumId = if (parcel.readInt() == 0) null else parcel.readInt(),
                subtitle = parcel.readString(),
                originalYear = if (parcel.readInt() == 0) null else parcel.readInt(),
                isExplicit = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                artists = if (parcel.readInt() == 0) null else ArrayList<AudioArtistDto>().apply {
                    // Reads the count of the artists list and then that many entries.
                    repeat(parcel.readInt()) {
                        // artists, mainArtists and featuredArtists share this element type, and
                        // only their position in the sequence tells them apart.
                        this += AudioArtistDto.CREATOR.createFromParcel(parcel)
                    }
                },
                mainArtists = if (parcel.readInt() == 0) null else ArrayList<AudioArtistDto>().apply {
                    // Reads mainArtists. It sits after artists and before the mainArtist string,
                    // as in the writer.
                    repeat(parcel.readInt()) {
                        // Each main artist is rebuilt with the same AudioArtistDto reader used for
                        // the other two artist lists.
                        this += AudioArtistDto.CREATOR.createFromParcel(parcel)
                    }
                },
                mainArtist = parcel.readString(),
                featuredArtists = if (parcel.readInt() == 0) null else ArrayList<AudioArtistDto>().apply {
                    // Reads featuredArtists, which comes right after the flagless mainArtist
                    // string.
                    repeat(parcel.readInt()) {
                        // After this list the reader moves on to the flag for albumType.
                        this += AudioArtistDto.CREATOR.createFromParcel(parcel)
                    }
                },
                albumType = if (parcel.readInt() == 0) null else AlbumTypeDto.CREATOR.createFromParcel(parcel),
                meta = if (parcel.readInt() == 0) null else AudioPlaylistMetaDto.CREATOR.createFromParcel(parcel),
                restriction = if (parcel.readInt() == 0) null else MediaPopupDto.CREATOR.createFromParcel(parcel),
                trackCode = parcel.readString(),
                audioChartInfo = if (parcel.readInt() == 0) null else AudioChartInfoDto.CREATOR.createFromParcel(parcel),
                matchScore = if (parcel.readInt() == 0) null else parcel.readFloat(),
                actions = if (parcel.readInt() == 0) null else ArrayList<AudioPlaylistActionDto>().apply {
                    // Reads the actions count and then each AudioPlaylistActionDto; the writer
                    // places this list between matchScore and audiosTotalFileSize.
                    repeat(parcel.readInt()) {
                        // Each action is rebuilt inline by its own CREATOR, just as the writer
                        // serialized it.
                        this += AudioPlaylistActionDto.CREATOR.createFromParcel(parcel)
                    }
                },
                audiosTotalFileSize = if (parcel.readInt() == 0) null else parcel.readFloat(),
                exclusive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill when
         * it unparcels arrays of playlists.
         */
        override fun newArray(size: Int): Array<AudioPlaylistDto?> = arrayOfNulls(size)
    }
}
