/*
 * Carries one silent-auth account across process boundaries: user id, token and expiry, profile
 * names and photos, and signing-provider metadata. The parcel holds no field names, so
 * writeToParcel and createFromParcel must handle the same fields in the same order. The user id is
 * written twice: as an int early on, and as a UserId parcelable after the provider list. The
 * reader prefers the parcelable and falls back to the int.
 */
package com.vk.silentauth

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId

data class SilentAuthInfo(
    val userId: UserId,
    val uuid: String,
    val token: String,
    val expireTime: Long,
    val firstName: String = "",
    val photo50: String? = null,
    val photo100: String? = null,
    val photo200: String? = null,
    val lastName: String = "",
    val phone: String? = null,
    val serviceInfo: String? = null,
    val extras: Bundle? = null,
    val weight: Int = 0,
    val userHash: String = "",
    val applicationProviderPackage: String? = null,
    val providerInfoItems: List<SilentTokenProviderInfo> = emptyList(),
    val providerAppId: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Long id is narrowed to Int, so an id of 2147483648 is written as -2147483648. The
        // reader uses this value only when the UserId parcelable reads back null.
        dest.writeInt(userId.value.toInt())
        dest.writeString(uuid)
        dest.writeString(token)
        dest.writeLong(expireTime)
        dest.writeString(firstName)
        dest.writeString(photo50)
        dest.writeString(photo100)
        dest.writeString(photo200)
        dest.writeString(lastName)
        dest.writeString(phone)
        dest.writeString(serviceInfo)
        // A null Bundle is written as a null marker and reads back as null.
        dest.writeParcelable(extras, 0)
        dest.writeInt(weight)
        dest.writeString(userHash)
        dest.writeString(applicationProviderPackage)
        // Each list element is written with writeValue. The reader passes
        // SilentTokenProviderInfo's class loader to rebuild them.
        dest.writeList(providerInfoItems)
        dest.writeParcelable(userId, 0)
        dest.writeInt(providerAppId)
    }

    companion object CREATOR : Parcelable.Creator<SilentAuthInfo> {
        override fun createFromParcel(parcel: Parcel): SilentAuthInfo {
            // Legacy int id; the full UserId parcelable follows later in the stream
            val intUserId = parcel.readInt()
            // The !! reads match the non-null fields. A null string here throws a
            // NullPointerException rather than building a partial object.
            val uuid = parcel.readString()!!
            val token = parcel.readString()!!
            val expireTime = parcel.readLong()
            val firstName = parcel.readString()!!
            val photo50 = parcel.readString()
            val photo100 = parcel.readString()
            val photo200 = parcel.readString()
            val lastName = parcel.readString()!!
            val phone = parcel.readString()
            val serviceInfo = parcel.readString()
            val extras = parcel.readParcelable<Bundle>(Bundle::class.java.classLoader)
            val weight = parcel.readInt()
            // Unlike the !! fields, a null userHash becomes an empty string.
            val userHash = parcel.readString() ?: ""
            val applicationProviderPackage = parcel.readString()
            val providersPayload: List<SilentTokenProviderInfo> =
                mutableListOf<SilentTokenProviderInfo>().apply {
                    // readList appends into the fresh list, so the result holds only the parceled
                    // items.
                    parcel.readList(this, SilentTokenProviderInfo::class.java.classLoader)
                }
            val parceledUserId = parcel.readParcelable<UserId>(UserId::class.java.classLoader)
            val providerAppId = parcel.readInt()

            // For example, int 42 with a null parceled id gives UserId(42L).
            return SilentAuthInfo(
                userId = parceledUserId ?: UserId(intUserId.toLong()),
                uuid = uuid,
                token = token,
                expireTime = expireTime,
                firstName = firstName,
                photo50 = photo50,
                photo100 = photo100,
                photo200 = photo200,
                lastName = lastName,
                phone = phone,
                serviceInfo = serviceInfo,
                extras = extras,
                weight = weight,
                userHash = userHash,
                applicationProviderPackage = applicationProviderPackage,
                providerInfoItems = providersPayload,
                providerAppId = providerAppId
            )
        }

        /**
         * This is used by the platform when it needs typed arrays, for example to unparcel a list
         * or array of these objects.
         */
        override fun newArray(size: Int): Array<SilentAuthInfo?> {
            return arrayOfNulls(size)
        }
    }
}
