/*
 * Carries what a verification screen needs about one identifier: the raw login, its masked form
 * for display, the sid, and flags for remember-me, password, code and sign-up. Login and Email
 * report no phone to validate, while Phone exposes its number and may carry a phone validation
 * result. Each subclass writes its own fields through a Serializer and reads them back in the same
 * order with its CREATOR, so the two lists must stay in step. Fields a subclass does not write
 * come back at their defaults.
 */
package com.vk.auth.screendata

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

/**
 * sid and validatePhoneResult are mutable, so whatever they hold when serializeTo runs is what
 * gets written.
 */
sealed class VerificationScreenData(
    val login: String,
    val maskedIdentifier: String,
    var sid: String,
    val rememberMe: Boolean = false,
    var validatePhoneResult: VkAuthValidatePhoneResult? = null,
    val isPasswordRequired: Boolean = false,
    val isCodeRequired: Boolean = false,
    val isSignUp: Boolean = false,
) : Serializer.StreamParcelableAdapter() {

    /**
     * Login and Email return null and Phone returns its phone, so callers can branch on null.
     */
    abstract val phoneForValidation: String?

    class Login(
        login: String,
        maskedLogin: String,
        sid: String,
        isPasswordRequired: Boolean,
        isCodeRequired: Boolean
    ) : VerificationScreenData(
        login = login,
        maskedIdentifier = maskedLogin,
        sid = sid,
        isPasswordRequired = isPasswordRequired,
        isCodeRequired = isCodeRequired
    ) {

        override val phoneForValidation: String?
            get() = null

        // Five fields go out in a fixed order, with booleans as bytes 1 or 0. rememberMe,
        // validatePhoneResult and isSignUp are not written, so they come back as false, null and
        // false.
        override fun serializeTo(s: Serializer) {
            s.writeString(login)
            s.writeString(maskedIdentifier)
            s.writeString(sid)
            s.writeByte(if (isPasswordRequired) 1 else 0)
            s.writeByte(if (isCodeRequired) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Login>() {
                override fun newArray(size: Int): Array<Login?> = arrayOfNulls(size)

                // Reads in the order serializeTo wrote. A null login, masked login or sid fails
                // the !! check.
                override fun createFromSerializer(s: Serializer): Login {
                    return Login(
                        login = s.readString()!!,
                        maskedLogin = s.readString()!!,
                        sid = s.readString()!!,
                        isPasswordRequired = s.readBoolean(),
                        isCodeRequired = s.readBoolean()
                    )
                }
            }
        }
    }

    /**
     * isAutoSubmit is kept in the base rememberMe field. isPasswordRequired and isSignUp always
     * stay false for Email.
     */
    class Email(
        login: String,
        maskedEmail: String,
        sid: String,
        isAutoSubmit: Boolean,
        isCodeRequired: Boolean
    ) : VerificationScreenData(
        login = login,
        maskedIdentifier = maskedEmail,
        sid = sid,
        rememberMe = isAutoSubmit,
        isCodeRequired = isCodeRequired
    ) {

        /**
         * Sets both flags to false.
         */
        constructor(login: String, maskedEmail: String, sid: String) : this(
            login, maskedEmail, sid,
            isAutoSubmit = false, isCodeRequired = false
        )

        override val phoneForValidation: String?
            get() = null

        /**
         * Login, masked identifier and sid are written, then isAutoSubmit (held in rememberMe)
         * and isCodeRequired as bytes 1 or 0, read back in the same order.
         */
        override fun serializeTo(s: Serializer) {
            s.writeString(login)
            s.writeString(maskedIdentifier)
            s.writeString(sid)
            s.writeByte(if (rememberMe) 1 else 0)
            s.writeByte(if (isCodeRequired) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Email>() {
                override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)

                override fun createFromSerializer(s: Serializer): Email {
                    return Email(
                        login = s.readString()!!,
                        maskedEmail = s.readString()!!,
                        sid = s.readString()!!,
                        isAutoSubmit = s.readBoolean(),
                        isCodeRequired = s.readBoolean()
                    )
                }
            }
        }
    }

    /**
     * phone is also passed to the base as login, so login and phone hold the same string.
     */
    class Phone(
        val phone: String,
        maskedPhone: String,
        sid: String,
        rememberMe: Boolean = false,
        result: VkAuthValidatePhoneResult? = null,
        isPasswordRequired: Boolean = false,
        isCodeRequired: Boolean = false,
        isSignUp: Boolean = false
    ) : VerificationScreenData(
        login = phone,
        maskedIdentifier = maskedPhone,
        sid = sid,
        rememberMe = rememberMe,
        validatePhoneResult = result,
        isPasswordRequired = isPasswordRequired,
        isCodeRequired = isCodeRequired,
        isSignUp = isSignUp
    ) {

        override val phoneForValidation: String
            get() = phone

        /**
         * All eight fields are written, with the nullable validatePhoneResult placed between
         * rememberMe and the password flag.
         */
        override fun serializeTo(s: Serializer) {
            s.writeString(login)
            s.writeString(maskedIdentifier)
            s.writeString(sid)
            s.writeByte(if (rememberMe) 1 else 0)
            s.writeParcelable(validatePhoneResult)
            s.writeByte(if (isPasswordRequired) 1 else 0)
            s.writeByte(if (isCodeRequired) 1 else 0)
            s.writeByte(if (isSignUp) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Phone>() {
                override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)

                override fun createFromSerializer(s: Serializer): Phone {
                    // The first string read is fed back as phone, which the constructor also uses
                    // as login, so the round trip keeps the two equal.
                    return Phone(
                        phone = s.readString()!!,
                        maskedPhone = s.readString()!!,
                        sid = s.readString()!!,
                        rememberMe = s.readBoolean(),
                        result = s.readParcelable(),
                        isPasswordRequired = s.readBoolean(),
                        isCodeRequired = s.readBoolean(),
                        isSignUp = s.readBoolean()
                    )
                }
            }
        }
    }
}
