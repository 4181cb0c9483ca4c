/*
 * Holds the data an email sign-up step works with: an access token, allowed domains, the chosen
 * domain, an optional username, how the ads opt-in should be shown, and auth meta info.
 * fromException builds it from an EmailSignUpRequiredException and the locally stored ads choice.
 * serializeTo and CREATOR move it through a Serializer in this order: token, a count-prefixed
 * domain list, domain, username, the acceptance name and the meta info.
 */
package com.vk.auth.screendata

import android.os.Parcel
import com.vk.auth.main.AuthModel
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.exceptions.AuthException
import java.util.Locale

data class VkEmailRequiredData(
    val accessToken: String,
    val domains: List<String>,
    val domain: String,
    val username: String?,
    val adsAcceptance: AdsAcceptance,
    val authMetaInfo: VkAuthMetaInfo
) : Serializer.StreamParcelable {

    override fun describeContents() = 0

    override fun serializeTo(s: Serializer) {
        s.writeString(accessToken)
        // The count goes first so createFromSerializer knows how many strings follow.
        s.writeInt(domains.size)
        for (item in domains) {
            s.writeString(item)
        }
        s.writeString(domain)
        s.writeString(username)
        // Stored by enum name. The reader uppercases it with Locale.US before valueOf, and an
        // unknown name ends in a NullPointerException from the !!.
        s.writeString(adsAcceptance.name)
        s.writeParcelable(authMetaInfo)
    }

    enum class AdsAcceptance { HIDE, ACCEPTED, NOT_ACCEPTED }

    companion object {

        @JvmField
        val CREATOR = object : Serializer.Creator<VkEmailRequiredData>() {
            override fun newArray(size: Int) = arrayOfNulls<VkEmailRequiredData>(size)

            override fun createFromSerializer(s: Serializer): VkEmailRequiredData {
                return VkEmailRequiredData(
                    accessToken = s.readString()!!,
                    // A negative size marks a missing list
                    domains = try {
                        val size = s.readInt()
                        if (size >= 0) {
                            val list = ArrayList<String?>()
                            repeat(size) { list.add(s.readString()) }
                            list
                        } else {
                            null
                        }
                    } catch (e: Throwable) {
                        // Any failure while reading the list is wrapped in DeserializationError.
                        // The !! then rejects a missing list, and null entries are dropped.
                        throw Serializer.DeserializationError(e)
                    }!!.filterNotNull(),
                    domain = s.readString()!!,
                    username = s.readString(),
                    adsAcceptance = s.readString()?.let {
                        try {
                            AdsAcceptance.valueOf(it.uppercase(Locale.US))
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }!!,
                    authMetaInfo = s.readParcelable()!!
                )
            }
        }

        fun fromException(
            exception: AuthException.EmailSignUpRequiredException,
            localAcceptance: AuthModel.EmailAdsAcceptance,
            metaInfo: VkAuthMetaInfo
        ): VkEmailRequiredData {
            val adsAcceptance = AdsAcceptance.ACCEPTED
            val adsNotAccepted = AdsAcceptance.NOT_ACCEPTED
            val adsHide = AdsAcceptance.HIDE

            val localAcceptanceNotAccepted = AuthModel.EmailAdsAcceptance.NOT_ACCEPTED

            val isNewUser = exception.isNewUser
            val isPasswordRequired = exception.isPasswordRequired

            // For a new user, a stored acceptance other than UNKNOWN or NOT_ACCEPTED hides the
            // choice; otherwise the result is NOT_ACCEPTED when no password is required, else
            // ACCEPTED. For an existing user, the choice is hidden unless the stored value is
            // NOT_ACCEPTED, and then the same password rule applies. Example: an existing user
            // with UNKNOWN stored gets HIDE, while a new user with UNKNOWN stored and a password
            // required gets ACCEPTED.
            val acceptance = when {
                isNewUser -> when {
                    localAcceptance != AuthModel.EmailAdsAcceptance.UNKNOWN && localAcceptance != localAcceptanceNotAccepted -> adsHide
                    !isPasswordRequired -> adsNotAccepted
                    else -> adsAcceptance
                }

                localAcceptance != localAcceptanceNotAccepted -> adsHide

                !isPasswordRequired -> adsNotAccepted
                else -> adsAcceptance
            }

            return VkEmailRequiredData(
                accessToken = exception.accessToken,
                domains = exception.domains,
                domain = exception.domain,
                username = exception.username,
                adsAcceptance = acceptance,
                authMetaInfo = metaInfo
            )
        }
    }
}
