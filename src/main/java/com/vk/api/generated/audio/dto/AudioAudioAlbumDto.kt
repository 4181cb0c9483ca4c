/*
 * Holds an audio album reference, with an id, title, owner, access key and optional thumbnail, and
 * copies it through an Android Parcel. writeToParcel and createFromParcel must keep the same field
 * order. The thumbnail alone is optional and uses a 0 or 1 presence marker.
 */
package com.vk.api.generated.audio.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

public data class AudioAudioAlbumDto(
    @SerializedName("id")
    public val id: Int,
    @SerializedName("title")
    public val title: String,
    @SerializedName("owner_id")
    public val ownerId: UserId,
    @SerializedName("access_key")
    public val accessKey: String,
    @SerializedName("thumb")
    public val thumb: AudioPhotoDto? = null,
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        // writeParcelable records the owner's class along with its data, so it can be rebuilt on
        // read.
        out.writeParcelable(ownerId, flags)
        out.writeString(accessKey)
        // A missing thumbnail writes a single 0; a present one writes 1, then its fields inline.
        if (thumb == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            thumb.writeToParcel(out, flags)
        }
    }

    public companion object CREATOR : Parcelable.Creator<AudioAudioAlbumDto> {
        public override fun createFromParcel(parcel: Parcel): AudioAudioAlbumDto =
            AudioAudioAlbumDto(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                ownerId = parcel.readParcelable(AudioAudioAlbumDto::class.java.classLoader)!!,
                accessKey = parcel.readString()!!,
                thumb = if (parcel.readInt() == 0) null else AudioPhotoDto.CREATOR.createFromParcel(parcel),
            )

        public override fun newArray(size: Int): Array<AudioAudioAlbumDto?> = arrayOfNulls(size)
    }
}
