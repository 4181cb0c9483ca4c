/*
 * Login data for an email login. It fixes isEmail to true and user to null, adds an optional
 * email, and is serialised as three strings.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

class VkAskPasswordEmailLoginData(
    login: String,
    password: String?,
    val email: String?
) : VkAskPasswordForLoginData(
    login = login,
    isEmail = true,
    password = password,
    user = null
) {

    /**
     * Only login, password and email are written. isEmail and user are not stored because the
     * constructor sets them again when the object is read.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(login)
        s.writeString(password)
        s.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkAskPasswordEmailLoginData> =
            object : Serializer.Creator<VkAskPasswordEmailLoginData>() {

                override fun newArray(size: Int): Array<VkAskPasswordEmailLoginData?> {
                    return arrayOfNulls(size)
                }

                // Reads the three strings in the order they were written. Login must be non-null,
                // or the !! throws.
                override fun createFromSerializer(s: Serializer): VkAskPasswordEmailLoginData {
                    return VkAskPasswordEmailLoginData(
                        login = s.readString()!!,
                        password = s.readString(),
                        email = s.readString()
                    )
                }
            }
    }
}
