/*
 * Pairs a silent-auth user with optional edits to that user and makes the pair writable to a
 * Serializer stream. CREATOR rebuilds the pair by reading the same two parcelables back in the
 * same order.
 */
package com.vk.auth.main

import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentAuthInfo

data class VkFastLoginModifiedUser(
    val user: SilentAuthInfo,
    val modifyInfo: VkFastLoginModifyInfo?,
) : Serializer.StreamParcelableAdapter() {

    /**
     * The write order here must match the reads in createFromSerializer.
     */
    override fun serializeTo(s: Serializer) {
        s.writeParcelable(user)
        s.writeParcelable(modifyInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkFastLoginModifiedUser> =
            object : Serializer.Creator<VkFastLoginModifiedUser>() {
                override fun newArray(size: Int): Array<VkFastLoginModifiedUser?> {
                    return arrayOfNulls(size)
                }

                // A null user on read throws NullPointerException, while modifyInfo may be null.
                override fun createFromSerializer(s: Serializer): VkFastLoginModifiedUser {
                    return VkFastLoginModifiedUser(
                        s.readParcelable(SilentAuthInfo::class.java.classLoader)!!,
                        s.readParcelable(VkFastLoginModifyInfo::class.java.classLoader),
                    )
                }
            }
    }
}
