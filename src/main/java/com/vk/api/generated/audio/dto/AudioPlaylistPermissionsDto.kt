package com.vk.api.generated.audio.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AudioPlaylistPermissionsDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AudioPlaylistPermissionsDto

    override fun hashCode(): Int = AudioPlaylistPermissionsDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<AudioPlaylistPermissionsDto> {
        override fun createFromParcel(parcel: Parcel): AudioPlaylistPermissionsDto = AudioPlaylistPermissionsDto()

        override fun newArray(size: Int): Array<AudioPlaylistPermissionsDto?> = arrayOfNulls(size)
    }
}
