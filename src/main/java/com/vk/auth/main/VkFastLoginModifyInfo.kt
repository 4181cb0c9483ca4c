/*
 * Carries edited profile data for a fast-login user, including phones, names, id, an optional
 * avatar bitmap and an extras bundle. Serializer writes this data, and CREATOR reads it back.
 */
package com.vk.auth.main

import android.graphics.Bitmap
import android.os.Bundle
import com.vk.core.serialize.Serializer

class VkFastLoginModifyInfo(
    val phone: String,
    val normalizedPhone: String,
    val firstName: String,
    val lastName: String?,
    val userId: Int,
    val avatar: Bitmap?,
    val extras: Bundle?,
) : Serializer.StreamParcelableAdapter() {

    /**
     * The write order is the read order in createFromSerializer; reordering either side misreads
     * every later field.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(phone)
        s.writeString(normalizedPhone)
        s.writeString(firstName)
        s.writeString(lastName)
        s.writeInt(userId)
        s.writeParcelable(avatar)
        s.writeBundle(extras)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkFastLoginModifyInfo> =
            object : Serializer.Creator<VkFastLoginModifyInfo>() {
                override fun newArray(size: Int): Array<VkFastLoginModifyInfo?> {
                    return arrayOfNulls(size)
                }

                // Both phones and firstName are required on read, so a null written there throws
                // NullPointerException; lastName, avatar and extras may be null.
                override fun createFromSerializer(s: Serializer): VkFastLoginModifyInfo {
                    return VkFastLoginModifyInfo(
                        s.readString()!!,
                        s.readString()!!,
                        s.readString()!!,
                        s.readString(),
                        s.readInt(),
                        s.readParcelable(Bitmap::class.java.classLoader),
                        s.readBundle(Bundle::class.java.classLoader)
                    )
                }
            }
    }
}
