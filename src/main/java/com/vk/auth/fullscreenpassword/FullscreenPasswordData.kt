/*
 * Holds the login, an optional password and two flags for the fullscreen password screen, and
 * writes and reads them through the Serializer stream so they can be passed as a parcelable.
 * serializeTo and createFromSerializer must handle the fields in the same order: login, phone
 * flag, password, then verify flag.
 */
package com.vk.auth.fullscreenpassword

import android.os.Parcel
import com.vk.core.serialize.Serializer

class FullscreenPasswordData(
    val login: String,
    val password: String?,
    val isLoginPhone: Boolean,
    val verifyByPhoneAvailable: Boolean
) : Serializer.StreamParcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun serializeTo(serializer: Serializer) {
        serializer.writeString(this.login)
        // Each boolean is written as byte 1 for true or 0 for false. The order here differs from
        // the constructor's order, because the phone flag comes before the password.
        serializer.writeByte(if (this.isLoginPhone) 1.toByte() else 0.toByte())
        serializer.writeString(this.password)
        serializer.writeByte(if (this.verifyByPhoneAvailable) 1.toByte() else 0.toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<FullscreenPasswordData> = object : Serializer.Creator<FullscreenPasswordData>() {
            override fun createFromSerializer(serializer: Serializer): FullscreenPasswordData {
                // Read in the same order as serializeTo writes
                val login = serializer.readString()!!
                val isLoginPhone = serializer.readBoolean()
                // The password may be null, which matches its nullable constructor parameter.
                val password = serializer.readString()
                val verifyByPhoneAvailable = serializer.readBoolean()
                return FullscreenPasswordData(login, password, isLoginPhone, verifyByPhoneAvailable)
            }

            override fun newArray(size: Int): Array<FullscreenPasswordData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
