/*
 * Sealed base for the data handed to the password sheet, made parcelable through the Serializer
 * stream adapter. The nested User holds an optional id and names, written as three strings.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

sealed class VkAskPasswordData : Serializer.StreamParcelableAdapter() {

    class User(
        val userId: String?,
        val firstName: String?,
        val lastName: String?
    ) : Serializer.StreamParcelableAdapter() {

        /**
         * Writes the fields in a fixed order that createFromSerializer reads back. Changing the
         * order on only one side would swap the fields.
         */
        override fun serializeTo(s: Serializer) {
            s.writeString(userId)
            s.writeString(firstName)
            s.writeString(lastName)
        }

        companion object {

            @JvmField
            val CREATOR: Serializer.Creator<User> = object : Serializer.Creator<User>() {

                override fun createFromSerializer(s: Serializer): User {
                    return User(s.readString(), s.readString(), s.readString())
                }

                override fun newArray(size: Int): Array<User?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
