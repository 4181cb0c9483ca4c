package com.vk.api.generated.messages.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class MessagesConversationBarDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is MessagesConversationBarDto

    override fun hashCode(): Int = MessagesConversationBarDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<MessagesConversationBarDto> {
        override fun createFromParcel(parcel: Parcel): MessagesConversationBarDto = MessagesConversationBarDto()

        override fun newArray(size: Int): Array<MessagesConversationBarDto?> = arrayOfNulls(size)
    }
}
