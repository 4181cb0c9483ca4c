/*
 * Carries a partial token, its UUID and a ttl as ask-password data that round-trips through the
 * Serializer.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

class VkExtendPartialTokenData(val ttl: Int, val partialToken: String, val partialTokenUuid: String) : VkAskPasswordData() {

    /**
     * Write order is token, UUID, ttl, and the reader must follow it exactly.
     */
    override fun serializeTo(s: Serializer) = with(s) {
        writeString(partialToken)
        writeString(partialTokenUuid)
        writeInt(ttl)
    }

    companion object CREATOR : Serializer.Creator<VkExtendPartialTokenData>() {

        override fun createFromSerializer(s: Serializer): VkExtendPartialTokenData {
            // Named arguments let the reads follow the write order even though the constructor
            // lists ttl first; a null string fails the non-null assertion.
            return VkExtendPartialTokenData(
                partialToken = s.readString()!!,
                partialTokenUuid = s.readString()!!,
                ttl = s.readInt()
            )
        }

        override fun newArray(size: Int): Array<out VkExtendPartialTokenData?> {
            return arrayOfNulls(size)
        }
    }
}
