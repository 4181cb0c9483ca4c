/*
 * Login data that carries an optional password and user in place of a login. Login is always the
 * empty string and isEmail is always false.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

class VkAskPasswordSATLoginData(
    password: String?,
    user: VkAskPasswordData.User?
) : VkAskPasswordForLoginData(login = "", isEmail = false, password = password, user = user) {

    /**
     * Only password and user are stored. The user goes through writeParcelable, so readParcelable
     * must read it right after the password string.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(password)
        s.writeParcelable(user)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkAskPasswordSATLoginData> =
            object : Serializer.Creator<VkAskPasswordSATLoginData>() {

                override fun newArray(size: Int): Array<VkAskPasswordSATLoginData?> {
                    return arrayOfNulls(size)
                }

                // Rebuilds the object from the same two fields. Login and isEmail get their
                // constant values back from the constructor.
                override fun createFromSerializer(s: Serializer): VkAskPasswordSATLoginData {
                    return VkAskPasswordSATLoginData(
                        password = s.readString(),
                        user = s.readParcelable()
                    )
                }
            }
    }
}
