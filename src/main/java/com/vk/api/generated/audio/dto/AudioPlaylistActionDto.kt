package com.vk.api.generated.audio.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AudioPlaylistActionDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AudioPlaylistActionDto

    override fun hashCode(): Int = AudioPlaylistActionDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<AudioPlaylistActionDto> {
        override fun createFromParcel(parcel: Parcel): AudioPlaylistActionDto = AudioPlaylistActionDto()

        override fun newArray(size: Int): Array<AudioPlaylistActionDto?> = arrayOfNulls(size)
    }
}
