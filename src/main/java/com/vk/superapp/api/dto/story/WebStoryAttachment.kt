/*
 * Carries a story attachment through a Serializer stream, and serializeTo and CREATOR must keep
 * the same field order: text, type, url, owner id, id, access key.
 */
package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer

data class WebStoryAttachment(
    val text: String,
    val type: String,
    val url: String?,
    val ownerId: Long?,
    val id: Int?,
    val accessKey: String?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeString(text)
        s.writeString(type)
        s.writeString(url)
        s.writeLongOpt(ownerId)
        s.writeIntOpt(id)
        s.writeString(accessKey)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebStoryAttachment>() {
            // The constructor needs non-null text and type, so a null read for either throws from
            // the !! operator instead of building an object.
            override fun createFromSerializer(s: Serializer) = WebStoryAttachment(
                text = s.readString()!!,
                type = s.readString()!!,
                url = s.readString(),
                ownerId = s.readLongOpt(),
                id = s.readIntOpt(),
                accessKey = s.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<WebStoryAttachment?>(size)
        }
    }

}
