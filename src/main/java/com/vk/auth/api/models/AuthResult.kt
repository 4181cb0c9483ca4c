/*
 * Carries the outcome of an authentication (tokens, user id, webview tokens, cookies, payload,
 * target, personal data and creation time) and lets it cross Android Parcel boundaries. A Parcel
 * stores no field names, so writeToParcel and createFromParcel must read and write the same fields
 * in the same order with matching types. Adding or reordering a field means changing both methods
 * together. createdMs defaults to construction time, but a parcel round trip keeps the original
 * value rather than taking a new timestamp.
 */
package com.vk.auth.api.models

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.AuthPayload
import com.vk.superapp.api.dto.auth.AuthTarget
import com.vk.superapp.api.dto.auth.PersonalData
import com.vk.superapp.api.dto.auth.VkAuthCredentials

data class AuthResult(
    val accessToken: String,
    val secret: String?,
    val uid: UserId,
    val httpsRequired: Boolean = true,
    val expiresIn: Int = 0,
    val trustedHash: String? = null,
    val authCredentials: VkAuthCredentials? = null,
    val webviewAccessToken: String = "",
    val webviewRefreshToken: String = "",
    val webviewExpired: Int = 0,
    val authCookies: ArrayList<String>? = null,
    val webviewRefreshTokenExpired: Int = 0,
    val authPayload: AuthPayload? = null,
    val authTarget: AuthTarget = AuthTarget(),
    val personalData: PersonalData? = null,
    val createdMs: Long = System.currentTimeMillis(),
) : Parcelable {
    /**
     * Zero means the CONTENTS_FILE_DESCRIPTOR bit is not set.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(secret)
        // Nested parcelables are written with flags 0 rather than the incoming flags; a null
        // nested value is allowed by writeParcelable.
        dest.writeParcelable(uid, 0)
        // Written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (httpsRequired) 1 else 0)
        dest.writeInt(expiresIn)
        dest.writeString(trustedHash)
        dest.writeParcelable(authCredentials, 0)
        dest.writeString(webviewAccessToken)
        dest.writeString(webviewRefreshToken)
        dest.writeInt(webviewExpired)
        // ArrayList is Serializable, so the whole list, or null, goes in as one value.
        dest.writeSerializable(authCookies)
        dest.writeInt(webviewRefreshTokenExpired)
        dest.writeParcelable(authPayload, 0)
        dest.writeParcelable(authTarget, 0)
        dest.writeParcelable(personalData, 0)
        dest.writeLong(createdMs)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<AuthResult> {
        override fun createFromParcel(parcel: Parcel): AuthResult {
            return AuthResult(
                accessToken = parcel.readString()!!,
                secret = parcel.readString(),
                uid = parcel.readParcelable(UserId::class.java.classLoader)!!,
                httpsRequired = parcel.readInt() != 0,
                expiresIn = parcel.readInt(),
                trustedHash = parcel.readString(),
                authCredentials = parcel.readParcelable(VkAuthCredentials::class.java.classLoader),
                webviewAccessToken = parcel.readString()!!,
                webviewRefreshToken = parcel.readString()!!,
                webviewExpired = parcel.readInt(),
                authCookies = parcel.readSerializable() as? ArrayList<String>,
                webviewRefreshTokenExpired = parcel.readInt(),
                authPayload = parcel.readParcelable(AuthPayload::class.java.classLoader),
                authTarget = parcel.readParcelable(AuthTarget::class.java.classLoader)!!,
                personalData = parcel.readParcelable(PersonalData::class.java.classLoader),
                createdMs = parcel.readLong()
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<AuthResult?> {
            return arrayOfNulls(size)
        }
    }
}
