/*
 * Marks which flow a token extension belongs to, as one of two singleton cases that carry no data.
 * Serialization writes nothing, and each CREATOR returns its own singleton, so the case is known
 * only from which CREATOR reads the stream.
 */
package com.vk.auth

import android.os.Parcel
import com.vk.core.serialize.Serializer

sealed class VkExtendTokenData : Serializer.StreamParcelable {

    final override fun describeContents(): Int = 0

    final override fun serializeTo(serializer: Serializer) = serializer.run {
        // do nothing
    }

    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel)
    }

    object SignUp : VkExtendTokenData() {
        @JvmField
        val CREATOR = object : Serializer.Creator<SignUp>() {
            // This reads nothing and returns the existing object, so a round trip still yields the
            // single instance and identity checks hold.
            override fun createFromSerializer(serializer: Serializer): SignUp = serializer.run {
                SignUp
            }

            override fun newArray(size: Int): Array<SignUp?> = arrayOfNulls(size)
        }
    }

    object EnterByLoginPassword : VkExtendTokenData() {
        @JvmField
        val CREATOR = object : Serializer.Creator<EnterByLoginPassword>() {
            override fun createFromSerializer(serializer: Serializer): EnterByLoginPassword = serializer.run {
                EnterByLoginPassword
            }

            override fun newArray(size: Int): Array<EnterByLoginPassword?> = arrayOfNulls(size)
        }
    }
}
