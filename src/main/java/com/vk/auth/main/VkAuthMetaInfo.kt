/*
 * Holds optional authentication context and round-trips it through `Serializer`. `serializeTo`
 * writes five fields in a fixed order, and `CREATOR` reads them back in that same order. Enums
 * travel as their names; on read, names that don't match a constant become null instead of
 * failing.
 */
package com.vk.auth.main

import com.vk.auth.oauth.VkOAuthGoal
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.AuthTarget
import java.util.Locale

data class VkAuthMetaInfo(
    val modifiedUser: VkFastLoginModifiedUser? = null,
    val externalOauthService: String? = null,
    val externalOauthGoal: VkOAuthGoal? = null,
    val authSource: SilentAuthSource? = null,

    val authTarget: AuthTarget = AuthTarget(),
) : Serializer.StreamParcelableAdapter() {

    companion object {

        /**
         * An instance with every field at its default.
         */
        val EMPTY = VkAuthMetaInfo()

        @JvmField
        val CREATOR = object : Serializer.Creator<VkAuthMetaInfo>() {
            // Reads must follow `serializeTo`'s write order exactly; reordering either side
            // misaligns all later fields.
            override fun createFromSerializer(s: Serializer) = VkAuthMetaInfo(
                modifiedUser = s.readParcelable(VkFastLoginModifiedUser::class.java.classLoader) as VkFastLoginModifiedUser?,
                externalOauthService = s.readString(),
                externalOauthGoal = s.readString()?.let { name ->
                    try {
                        // Uppercasing with `Locale.US` keeps the result independent of the device
                        // locale.
                        VkOAuthGoal.valueOf(name.uppercase(Locale.US))
                    } catch (e: IllegalArgumentException) {
                        // Unrecognized goal names yield null rather than aborting deserialization.
                        null
                    }
                },
                authSource = s.readString()?.let { name ->
                    try {
                        SilentAuthSource.valueOf(name.uppercase(Locale.US))
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                },
                authTarget = s.readParcelable<AuthTarget>() ?: AuthTarget(),
            )

            override fun newArray(size: Int): Array<VkAuthMetaInfo?> = arrayOfNulls(size)
        }

    }

    override fun serializeTo(s: Serializer) {
        s.writeParcelable(modifiedUser)
        s.writeString(externalOauthService)
        // A null goal writes a null string, which the reader maps back to null.
        s.writeString(externalOauthGoal?.name)
        s.writeString(authSource?.name)
        s.writeParcelable(authTarget)
    }

}
