package com.vk.auth.ui.consent

import com.vk.core.serialize.Serializer

/**
 * What the consent screen of a service shows; a modal auth carries it (ModalAuthInfo.scopeScreenInfo)
 * and hands it on as a parcel. [appId] is the VK app the consent is for, null when unknown.
 */
data class ConsentScreenInfo(
    val appId: Int?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeIntOpt(appId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<ConsentScreenInfo>() {
            override fun createFromSerializer(s: Serializer): ConsentScreenInfo = ConsentScreenInfo(s.readIntOpt())

            override fun newArray(size: Int): Array<ConsentScreenInfo?> = arrayOfNulls(size)
        }
    }
}
