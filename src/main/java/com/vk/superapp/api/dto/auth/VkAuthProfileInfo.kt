package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * The existing profile a confirmed phone belongs to, as the confirm response describes it.
 */
data class VkAuthProfileInfo(
    val firstName: String,
    val lastName: String,
    val has2FA: Boolean,
    val avatar: String?,
    val phone: String?,
    val canUnbindPhone: Boolean,
    val hasPassword: Boolean
) : Parcelable {

    /**
     * First and last name joined by a space; no trailing space when the last name is empty.
     */
    val name: String
        get() = "$firstName $lastName".trim()

    /**
     * Sign-up may go on with this phone only if it can be taken off the existing profile.
     */
    val isAccountAvailable: Boolean
        get() = canUnbindPhone

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeInt(if (has2FA) 1 else 0)
        dest.writeString(avatar)
        dest.writeString(phone)
        dest.writeInt(if (canUnbindPhone) 1 else 0)
        dest.writeInt(if (hasPassword) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VkAuthProfileInfo> = object : Parcelable.Creator<VkAuthProfileInfo> {
            override fun createFromParcel(source: Parcel): VkAuthProfileInfo =
                VkAuthProfileInfo(
                    firstName = source.readString().orEmpty(),
                    lastName = source.readString().orEmpty(),
                    has2FA = source.readInt() != 0,
                    avatar = source.readString(),
                    phone = source.readString(),
                    canUnbindPhone = source.readInt() != 0,
                    hasPassword = source.readInt() != 0
                )

            override fun newArray(size: Int): Array<VkAuthProfileInfo?> = arrayOfNulls(size)
        }
    }
}
