/*
 * Carries one provider's silent token for a user across a Parcel. writeToParcel and
 * createFromParcel handle the six fields in the same order, so a field that is added or moved must
 * change both.
 */
package com.vk.silentauth

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId

/**
 * One provider's silent token for a user, kept when several providers offer the same user.
 */
class SilentTokenProviderInfo(
    val userId: UserId,
    val uuid: String,
    val token: String,
    val expireTime: Long,
    val weight: Int,
    val applicationProviderPackage: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(userId, 0)
        dest.writeString(uuid)
        dest.writeString(token)
        dest.writeLong(expireTime)
        dest.writeInt(weight)
        dest.writeString(applicationProviderPackage)
    }

    companion object CREATOR : Parcelable.Creator<SilentTokenProviderInfo> {
        /**
         * The !! calls throw if userId, uuid or token come back null; only the provider package
         * may be absent.
         */
        override fun createFromParcel(parcel: Parcel) = SilentTokenProviderInfo(
            parcel.readParcelable(UserId::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SilentTokenProviderInfo?> = arrayOfNulls(size)
    }
}
