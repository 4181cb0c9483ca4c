/*
 * Packs a silent token, its UUID and a list of provider info items into the Serializer, and
 * rebuilds them in the same order.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentTokenProviderInfo

internal class VkExtendSilentTokenData(
    val silentToken: String,
    val silentTokenUuid: String,
    val silentTokenProviderInfoItems: List<SilentTokenProviderInfo>
) : VkAskPasswordData() {

    override fun serializeTo(s: Serializer) = with(s) {
        writeString(silentToken)
        writeString(silentTokenUuid)
        // The list is written as parcelables, so reading it back needs SilentTokenProviderInfo's
        // class loader.
        writeParcelableList(silentTokenProviderInfoItems)
    }

    companion object CREATOR : Serializer.Creator<VkExtendSilentTokenData>() {

        override fun createFromSerializer(s: Serializer): VkExtendSilentTokenData {
            // Arguments are positional and follow the write order; a null string read back fails
            // the non-null assertion.
            return VkExtendSilentTokenData(
                s.readString()!!,
                s.readString()!!,
                s.readParcelableList(SilentTokenProviderInfo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<out VkExtendSilentTokenData?> {
            return arrayOfNulls(size)
        }
    }
}
