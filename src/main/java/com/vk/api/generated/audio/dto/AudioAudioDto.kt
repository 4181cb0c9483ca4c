/*
 * Holds one audio track as delivered in JSON, with Gson mapping each snake_case key to a property
 * through its SerializedName, and lets that track travel between Android components as a
 * Parcelable. writeToParcel flattens the fields in one fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, so the two methods share a byte-layout contract that must
 * change in step. Nullable non-string fields are preceded by an int flag, where 0 means null and
 * nothing more follows. The three nested enums turn numeric JSON codes into constants and parcel
 * themselves by constant name, not by code or ordinal.
 */
package com.vk.api.generated.audio.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.BooleanParcelWriter
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.podcast.dto.PodcastInfoDto
import com.vk.dto.common.id.UserId
import floathelpers.FloatListParcelWriter
import app.util.ParcelIntegerWriter
import parcelhelpers.ListParcelWriter

/**
 * As a data class, equals, hashCode, toString and copy cover all 43 constructor properties. Only
 * artist, id, ownerId, title and duration are non-null; the other 38 may be null, and each of
 * those needs a null path in both the writer and the reader.
 */
data class AudioAudioDto(
    @SerializedName("artist")
    val artist: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("owner_id")
    val ownerId: UserId,
    @SerializedName("title")
    val title: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("access_key")
    val accessKey: String?,
    @SerializedName("ads")
    val ads: AudioAdsDto?,
    @SerializedName("is_explicit")
    val isExplicit: Boolean?,
    @SerializedName("is_focus_track")
    val isFocusTrack: Boolean?,
    @SerializedName("is_licensed")
    val isLicensed: Boolean?,
    @SerializedName("track_code")
    val trackCode: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("date")
    val date: Int?,
    @SerializedName("album_id")
    val albumId: Int?,
    @SerializedName("has_lyrics")
    val hasLyrics: Boolean?,
    @SerializedName("genre_id")
    val genreId: GenreIdDto?,
    @SerializedName("no_search")
    val noSearch: BaseBoolIntDto?,
    @SerializedName("album")
    val album: AudioAudioAlbumDto?,
    @SerializedName("release_id")
    val releaseId: Int?,
    @SerializedName("track_id")
    val trackId: Int?,
    @SerializedName("region_restrictions")
    val regionRestrictions: Any?,
    @SerializedName("mstcp_type")
    val mstcpType: MstcpTypeDto?,
    @SerializedName("track_genre_id")
    val trackGenreId: TrackGenreIdDto?,
    @SerializedName("itunes_preview")
    val itunesPreview: Any?,
    @SerializedName("content_restricted")
    val contentRestricted: AudioRestrictionDto?,
    @SerializedName("main_artists")
    val mainArtists: List<AudioArtistDto>?,
    @SerializedName("featured_artists")
    val featuredArtists: List<AudioArtistDto>?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("album_part_number")
    val albumPartNumber: Int?,
    @SerializedName("performer")
    val performer: String?,
    @SerializedName("podcast_info")
    val podcastInfo: PodcastInfoDto?,
    @SerializedName("audio_chart_info")
    val audioChartInfo: AudioChartInfoDto?,
    @SerializedName("original_sound_video_id")
    val originalSoundVideoId: String?,
    @SerializedName("short_videos_allowed")
    val shortVideosAllowed: Boolean?,
    @SerializedName("stories_allowed")
    val storiesAllowed: Boolean?,
    @SerializedName("stories_cover_allowed")
    val storiesCoverAllowed: Boolean?,
    @SerializedName("in_clips_favorite_allowed")
    val inClipsFavoriteAllowed: Boolean?,
    @SerializedName("in_clips_favorite")
    val inClipsFavorite: Boolean?,
    @SerializedName("dmca_blocked")
    val dmcaBlocked: Boolean?,
    @SerializedName("kws_skip")
    val kwsSkip: List<List<Float>>?,
    @SerializedName("audio_voice_assistant")
    val audioVoiceAssistant: AudioVoiceAssistantDto?,
    @SerializedName("is_official")
    val isOfficial: Boolean?,
    @SerializedName("special_project_id")
    val specialProjectId: Int?
) : Parcelable {
    // Returning 0 declares that the flattened form carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every field is written in declaration order, and createFromParcel must read the same
    // sequence. If a field is inserted in only one of the two methods, every later read is shifted
    // and lands on the wrong bytes. Nullable strings have no flag, because writeString encodes
    // null itself and readString returns it.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(artist)
        out.writeInt(id)
        // ownerId is written as a nested Parcelable with its class information. The reader
        // restores it with readParcelable using this class's loader and asserts non-null, so a
        // null here would throw on read.
        out.writeParcelable(ownerId, flags)
        out.writeString(title)
        out.writeInt(duration)
        out.writeString(accessKey)
        // This is the pattern for nested DTOs. Null writes a single 0. Otherwise a 1 is written,
        // followed by the child's own fields, which the reader hands to that child's CREATOR after
        // seeing a nonzero flag.
        if (ads == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ads.writeToParcel(out, flags)
        }
        // For nullable booleans, null writes one 0. For a non-null value the reader expects two
        // ints: a nonzero flag, then the value with nonzero meaning true. For example, false must
        // arrive as a nonzero flag followed by 0, and that flag is what keeps it distinct from
        // null.
        if (isExplicit == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isExplicit)
        }
        if (isFocusTrack == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isFocusTrack)
        }
        if (isLicensed == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isLicensed)
        }
        out.writeString(trackCode)
        out.writeString(url)
        // Nullable ints follow the same two-int scheme. For example, date = 0 has to reach the
        // reader as a nonzero flag and then 0, while a null date is just a single 0. The helper is
        // therefore relied on to emit the flag before the value.
        if (date == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, date)
        }
        if (albumId == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, albumId)
        }
        if (hasLyrics == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, hasLyrics)
        }
        if (genreId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            genreId.writeToParcel(out, flags)
        }
        if (noSearch == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            noSearch.writeToParcel(out, flags)
        }
        if (album == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            album.writeToParcel(out, flags)
        }
        if (releaseId == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, releaseId)
        }
        if (trackId == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, trackId)
        }
        // regionRestrictions is typed Any?, so writeValue is used. It writes its own type tag,
        // including one for null, so no separate flag is needed. It only handles types that Parcel
        // knows how to marshal.
        out.writeValue(regionRestrictions)
        if (mstcpType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mstcpType.writeToParcel(out, flags)
        }
        if (trackGenreId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trackGenreId.writeToParcel(out, flags)
        }
        // itunesPreview uses the same writeValue path as regionRestrictions, and it is read back
        // with readValue at the same position.
        out.writeValue(itunesPreview)
        if (contentRestricted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            contentRestricted.writeToParcel(out, flags)
        }
        // For artist lists the reader expects a nonzero flag, then the element count, then each
        // artist's own fields. The helper's returned iterator supplies the elements that this loop
        // writes one after another. For two artists the reader consumes the flag, 2, and then two
        // AudioArtistDto bodies.
        if (mainArtists == null) {
            out.writeInt(0)
        } else {
            val mainArtistsItr = ListParcelWriter.write(out, mainArtists)
            while (mainArtistsItr.hasNext()) {
                val i = mainArtistsItr.next()
                i.writeToParcel(out, flags)
            }
        }
        if (featuredArtists == null) {
            out.writeInt(0)
        } else {
            val featuredArtistsItr = ListParcelWriter.write(out, featuredArtists)
            while (featuredArtistsItr.hasNext()) {
                val i = featuredArtistsItr.next()
                i.writeToParcel(out, flags)
            }
        }
        out.writeString(subtitle)
        if (albumPartNumber == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, albumPartNumber)
        }
        out.writeString(performer)
        if (podcastInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            podcastInfo.writeToParcel(out, flags)
        }
        if (audioChartInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            audioChartInfo.writeToParcel(out, flags)
        }
        out.writeString(originalSoundVideoId)
        if (shortVideosAllowed == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, shortVideosAllowed)
        }
        if (storiesAllowed == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, storiesAllowed)
        }
        if (storiesCoverAllowed == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, storiesCoverAllowed)
        }
        if (inClipsFavoriteAllowed == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, inClipsFavoriteAllowed)
        }
        if (inClipsFavorite == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, inClipsFavorite)
        }
        if (dmcaBlocked == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, dmcaBlocked)
        }
        // kwsSkip is a list of float lists. The reader expects a flag, the outer count, and then
        // for each inner list its own count followed by that many floats. For example, [[1.0,
        // 2.5]] must read back as flag, 1, 2, 1.0, 2.5.
        if (kwsSkip == null) {
            out.writeInt(0)
        } else {
            val kwsSkipItr = ListParcelWriter.write(out, kwsSkip)
            while (kwsSkipItr.hasNext()) {
                val i = kwsSkipItr.next()
                val iItr = FloatListParcelWriter.writeFloats(i, out)
                while (iItr.hasNext()) {
                    val value = iItr.next()
                    out.writeFloat(value)
                }
            }
        }
        if (audioVoiceAssistant == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            audioVoiceAssistant.writeToParcel(out, flags)
        }
        if (isOfficial == null) {
            out.writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isOfficial)
        }
        if (specialProjectId == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, specialProjectId)
        }
    }

    // The static CREATOR field is what the Android runtime looks up to rebuild an instance, and
    // @JvmField exposes it as a plain Java field for that lookup.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioAudioDto> = object : Parcelable.Creator<AudioAudioDto> {
            // This reads fields strictly in the order writeToParcel wrote them, into locals, and
            // only then calls the constructor. Each nullable non-string read first consumes a flag
            // int.
            override fun createFromParcel(parcel: Parcel): AudioAudioDto {
                // The !! turns a null artist string into a NullPointerException during
                // unparceling, rather than letting null reach a non-null property.
                val artist = parcel.readString()!!
                val id = parcel.readInt()
                val ownerId = parcel.readParcelable<UserId>(AudioAudioDto::class.java.classLoader)!!
                val title = parcel.readString()!!
                val duration = parcel.readInt()
                val accessKey = parcel.readString()
                // A 0 flag yields null without consuming anything else. Any other value means an
                // AudioAdsDto body follows.
                val ads = if (parcel.readInt() == 0) null else AudioAdsDto.CREATOR.createFromParcel(parcel)
                // A non-null boolean costs two reads: the flag, then the value. For example, the
                // sequence 1, 0 yields false and 1, 1 yields true.
                val isExplicit = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isFocusTrack = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isLicensed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val trackCode = parcel.readString()
                val url = parcel.readString()
                val date = if (parcel.readInt() == 0) null else parcel.readInt()
                val albumId = if (parcel.readInt() == 0) null else parcel.readInt()
                val hasLyrics = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val genreId = if (parcel.readInt() == 0) null else GenreIdDto.CREATOR.createFromParcel(parcel)
                val noSearch = if (parcel.readInt() == 0) null else BaseBoolIntDto.CREATOR.createFromParcel(parcel)
                val album = if (parcel.readInt() == 0) null else AudioAudioAlbumDto.CREATOR.createFromParcel(parcel)
                val releaseId = if (parcel.readInt() == 0) null else parcel.readInt()
                val trackId = if (parcel.readInt() == 0) null else parcel.readInt()
                // readValue needs a class loader so it can resolve any Parcelable type that
                // writeValue tagged.
                val regionRestrictions = parcel.readValue(AudioAudioDto::class.java.classLoader)
                val mstcpType = if (parcel.readInt() == 0) null else MstcpTypeDto.CREATOR.createFromParcel(parcel)
                val trackGenreId = if (parcel.readInt() == 0) null else TrackGenreIdDto.CREATOR.createFromParcel(parcel)
                val itunesPreview = parcel.readValue(AudioAudioDto::class.java.classLoader)
                val contentRestricted = if (parcel.readInt() == 0) null else AudioRestrictionDto.CREATOR.createFromParcel(parcel)
                val mainArtists = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The count read from the parcel becomes the list's initial capacity. A
                    // negative count would make the ArrayList constructor throw, and a count of 0
                    // yields an empty list, not null.
                    val tmpList = ArrayList<AudioArtistDto>(size)
                    for (i in 0 until size) {
                        tmpList.add(AudioArtistDto.CREATOR.createFromParcel(parcel))
                    }
                    tmpList
                }
                val featuredArtists = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val tmpList = ArrayList<AudioArtistDto>(size)
                    for (i in 0 until size) {
                        tmpList.add(AudioArtistDto.CREATOR.createFromParcel(parcel))
                    }
                    tmpList
                }
                val subtitle = parcel.readString()
                val albumPartNumber = if (parcel.readInt() == 0) null else parcel.readInt()
                val performer = parcel.readString()
                val podcastInfo = if (parcel.readInt() == 0) null else PodcastInfoDto.CREATOR.createFromParcel(parcel)
                val audioChartInfo = if (parcel.readInt() == 0) null else AudioChartInfoDto.CREATOR.createFromParcel(parcel)
                val originalSoundVideoId = parcel.readString()
                val shortVideosAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val storiesAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val storiesCoverAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val inClipsFavoriteAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val inClipsFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val dmcaBlocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // Each inner list is rebuilt with its own size prefix. This keeps the boundaries
                // between inner lists, so [[1.0], [2.0, 3.0]] comes back with the same shape
                // instead of as one flat list.
                val kwsSkip = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val tmpList = ArrayList<List<Float>>(size)
                    for (i in 0 until size) {
                        val innerSize = parcel.readInt()
                        val innerList = ArrayList<Float>(innerSize)
                        for (j in 0 until innerSize) {
                            innerList.add(parcel.readFloat())
                        }
                        tmpList.add(innerList)
                    }
                    tmpList
                }
                val audioVoiceAssistant = if (parcel.readInt() == 0) null else AudioVoiceAssistantDto.CREATOR.createFromParcel(parcel)
                val isOfficial = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val specialProjectId = if (parcel.readInt() == 0) null else parcel.readInt()
                // Arguments are positional, so their order must match the primary constructor
                // exactly. Two swapped same-typed arguments, such as releaseId and trackId, would
                // compile but silently exchange values.
                return AudioAudioDto(artist, id, ownerId, title, duration, accessKey, ads, isExplicit, isFocusTrack, isLicensed, trackCode, url, date, albumId, hasLyrics, genreId, noSearch, album, releaseId, trackId, regionRestrictions, mstcpType, trackGenreId, itunesPreview, contentRestricted, mainArtists, featuredArtists, subtitle, albumPartNumber, performer, podcastInfo, audioChartInfo, originalSoundVideoId, shortVideosAllowed, storiesAllowed, storiesCoverAllowed, inClipsFavoriteAllowed, inClipsFavorite, dmcaBlocked, kwsSkip, audioVoiceAssistant, isOfficial, specialProjectId)
            }

            // Returns an array of the requested size with every slot null, for the runtime to
            // fill.
            override fun newArray(size: Int): Array<AudioAudioDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Gson maps the JSON string on each constant, for example "3", to that constant. Declaration
    // order, including ALTERNATIVE sitting between codes 7 and 8, has no effect on JSON or on
    // parcels. The parcel form is the constant's name, so renaming a constant breaks reading any
    // parcel that still holds the former name.
    enum class GenreIdDto : Parcelable {
        @SerializedName("1")
        ROCK,
        @SerializedName("2")
        POP,
        @SerializedName("3")
        RAP_AND_HIP_HOP,
        @SerializedName("4")
        EASY_LISTENING,
        @SerializedName("5")
        HOUSE_AND_DANCE,
        @SerializedName("6")
        INSTRUMENTAL,
        @SerializedName("7")
        METAL,
        @SerializedName("21")
        ALTERNATIVE,
        @SerializedName("8")
        DUBSTEP,
        @SerializedName("1001")
        JAZZ_AND_BLUES,
        @SerializedName("10")
        DRUM_AND_BASS,
        @SerializedName("11")
        TRANCE,
        @SerializedName("12")
        CHANSON,
        @SerializedName("13")
        ETHNIC,
        @SerializedName("14")
        ACOUSTIC_AND_VOCAL,
        @SerializedName("15")
        REGGAE,
        @SerializedName("16")
        CLASSICAL,
        @SerializedName("17")
        INDIE_POP,
        @SerializedName("19")
        SPEECH,
        @SerializedName("22")
        ELECTROPOP_AND_DISCO,
        @SerializedName("18")
        OTHER;

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the constant name, not the JSON code or the ordinal, so reordering the constants
         * keeps parcels readable.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GenreIdDto> = object : Parcelable.Creator<GenreIdDto> {
                override fun createFromParcel(parcel: Parcel): GenreIdDto {
                    // valueOf throws IllegalArgumentException for a name with no matching
                    // constant, and !! throws if the string read was null.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<GenreIdDto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Same code-to-constant scheme as GenreIdDto, here with the three JSON values "0", "1" and
    // "2". It is parceled by name in the same way.
    enum class MstcpTypeDto : Parcelable {
        @SerializedName("0")
        UGC,
        @SerializedName("1")
        MASTER_COPY,
        @SerializedName("2")
        COPY_OF_MASTER_COPY;

        override fun describeContents(): Int {
            return 0
        }

        /**
         * As in the other enums, only the name string is written, and it is read back through
         * valueOf.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MstcpTypeDto> = object : Parcelable.Creator<MstcpTypeDto> {
                override fun createFromParcel(parcel: Parcel): MstcpTypeDto {
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<MstcpTypeDto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // This is a separate type from GenreIdDto, although many constants share names and codes. It
    // has DUBSTEP_AND_TRAP where GenreIdDto has DUBSTEP, and it lacks CHANSON, SPEECH and OTHER.
    // Because the parcel form is the name, a GenreIdDto name fed to this CREATOR can fail in
    // valueOf.
    enum class TrackGenreIdDto : Parcelable {
        @SerializedName("1")
        ROCK,
        @SerializedName("2")
        POP,
        @SerializedName("3")
        RAP_AND_HIP_HOP,
        @SerializedName("5")
        HOUSE_AND_DANCE,
        @SerializedName("6")
        INSTRUMENTAL,
        @SerializedName("4")
        EASY_LISTENING,
        @SerializedName("7")
        METAL,
        @SerializedName("8")
        DUBSTEP_AND_TRAP,
        @SerializedName("10")
        DRUM_AND_BASS,
        @SerializedName("11")
        TRANCE,
        @SerializedName("13")
        ETHNIC,
        @SerializedName("14")
        ACOUSTIC_AND_VOCAL,
        @SerializedName("15")
        REGGAE,
        @SerializedName("16")
        CLASSICAL,
        @SerializedName("17")
        INDIE_POP,
        @SerializedName("21")
        ALTERNATIVE,
        @SerializedName("22")
        ELECTROPOP_AND_DISCO,
        @SerializedName("1001")
        JAZZ_AND_BLUES;

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcel form is the constant name alone. No flag is written here because the enclosing
         * writer already emitted one.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TrackGenreIdDto> = object : Parcelable.Creator<TrackGenreIdDto> {
                override fun createFromParcel(parcel: Parcel): TrackGenreIdDto {
                    // Looks up the constant by the name written in writeToParcel. Any unknown or
                    // null name fails here in the same way as in GenreIdDto.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TrackGenreIdDto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
