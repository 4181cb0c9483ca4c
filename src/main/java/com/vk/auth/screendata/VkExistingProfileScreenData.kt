/*
 * Holds the data for a screen about an existing profile: the login, its profile info, the session
 * id and two password flags. It is written to and rebuilt from the project Serializer stream, so
 * serializeTo and CREATOR.createFromSerializer must handle the same fields in the same order.
 */
package com.vk.auth.screendata

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo

data class VkExistingProfileScreenData(
    val login: String,
    val authProfileInfo: VkAuthProfileInfo,
    val askPassword: Boolean,
    val sid: String,
    val canSkipPassword: Boolean
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeString(login)
        s.writeParcelable(authProfileInfo)
        // Booleans go out as one byte, 1 or 0, and are read back with readBoolean at the same
        // position.
        s.writeByte((if (askPassword) 1 else 0).toByte())
        s.writeString(sid)
        s.writeByte((if (canSkipPassword) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkExistingProfileScreenData>() {
            override fun createFromSerializer(s: Serializer): VkExistingProfileScreenData {
                // login, authProfileInfo and sid are asserted non-null, so a stream lacking any of
                // them throws instead of building the object.
                return VkExistingProfileScreenData(
                    login = s.readString()!!,
                    authProfileInfo = s.readParcelable(VkAuthProfileInfo::class.java.classLoader)!!,
                    askPassword = s.readBoolean(),
                    sid = s.readString()!!,
                    canSkipPassword = s.readBoolean()
                )
            }

            override fun newArray(size: Int): Array<VkExistingProfileScreenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
