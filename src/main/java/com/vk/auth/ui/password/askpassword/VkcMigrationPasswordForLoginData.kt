/*
 * Holds a login and an optional user as ask-password data, and round-trips both through the
 * Serializer in write order.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

internal class VkcMigrationPasswordForLoginData(val login: String, val user: User?) : VkAskPasswordData() {

    override fun serializeTo(s: Serializer) {
        s.writeString(login)
        // user may be null; it is written as a parcelable and read back with User's class loader,
        // while login is asserted non-null on read.
        s.writeParcelable(user)
    }

    companion object CREATOR : Serializer.Creator<VkcMigrationPasswordForLoginData>() {
        override fun createFromSerializer(s: Serializer): VkcMigrationPasswordForLoginData {
            return VkcMigrationPasswordForLoginData(
                login = s.readString()!!,
                user = s.readParcelable<User>(User::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<out VkcMigrationPasswordForLoginData?> {
            return arrayOfNulls(size)
        }
    }

}
