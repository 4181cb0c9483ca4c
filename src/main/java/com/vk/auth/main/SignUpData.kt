/*
 * Holds the phone, gender, birthday and avatar collected during sign-up as an immutable value that
 * can be passed through the Serializer stream. serializeTo writes the four fields in a fixed order
 * and CREATOR reads them back in that same order, so the two must change together. equals and
 * hashCode compare all four fields.
 */
package com.vk.auth.main

import android.net.Uri
import com.vk.core.serialize.Serializer
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.multiaccount.api.SimpleDate
import java.util.Locale

class SignUpData(
    val phone: String?,
    val gender: VkGender,
    val birthday: SimpleDate?,
    val avatarUri: Uri?
) : Serializer.StreamParcelableAdapter() {

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<SignUpData> = object : Serializer.Creator<SignUpData>() {

            override fun createFromSerializer(s: Serializer): SignUpData {
                return SignUpData(
                    s.readString(),
                    s.readString()?.let { g ->
                        try {
                            // The stored string is uppercased with Locale.US and looked up by
                            // constant name. A null string, or one that names no constant, yields
                            // UNDEFINED instead of throwing.
                            VkGender.valueOf(g.uppercase(Locale.US))
                        } catch (ignored: IllegalArgumentException) {
                            null
                        }
                    } ?: VkGender.UNDEFINED,
                    s.readParcelable<SimpleDate>(SimpleDate::class.java.classLoader),
                    s.readParcelable<Uri>(Uri::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<SignUpData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignUpData) return false

        if (phone != other.phone) return false
        if (gender != other.gender) return false
        if (birthday != other.birthday) return false
        if (avatarUri != other.avatarUri) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null reference returns 0, so absent optional fields still
        // combine; for example, a null phone gives a starting value of 0.
        var result = phone.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + avatarUri.hashCode()
        return result
    }

    override fun toString(): String {
        return "SignUpData(phone=$phone, gender=$gender, birthday=$birthday, avatarUri=$avatarUri)"
    }

    override fun serializeTo(s: Serializer) {
        s.writeString(phone)
        s.writeString(gender.value)
        s.writeParcelable(birthday)
        s.writeParcelable(avatarUri)
    }
}
