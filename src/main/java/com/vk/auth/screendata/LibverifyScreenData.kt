/*
 * Holds the data a libverify phone check screen needs, with one subclass per flow: sign-up, auth,
 * passwordless auth and method-selector auth. Each subclass writes its fields to a Serializer in a
 * fixed order, and its CREATOR reads them back in that same order, so the two must change
 * together. Only the constructor arguments are written; presenterInfo is rebuilt by each
 * constructor from those arguments. fromApiResponse turns a phone-validation response into either
 * a SignUp or a PasswordLessAuth, or into null when the response is not valid.
 */
package com.vk.auth.screendata

import android.content.Context
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState

/**
 * Base state shared by all variants. Subclasses override phone, sid and externalId as open vals
 * and also pass them up, and each one picks the CheckPresenterInfo subtype that matches its flow.
 */
abstract class LibverifyScreenData(
    open val phone: String,
    open val sid: String,
    open val externalId: String?,
    val presenterInfo: CheckPresenterInfo
) : Serializer.StreamParcelableAdapter() {
    /**
     * Sign-up flow, where phone is taken from phoneVerificationData.login rather than stored on
     * its own.
     */
    class SignUp(
        val phoneVerificationData: VerificationScreenData.Phone,
        override val sid: String,
        override val externalId: String?
    ) : LibverifyScreenData(phoneVerificationData.login, sid, externalId, CheckPresenterInfo.SignUp(phoneVerificationData)) {

        /**
         * The write order here is parcelable, then sid, then externalId, and it must match
         * CREATOR.createFromSerializer below; the base serializeTo is not called, so phone is not
         * written separately.
         */
        override fun serializeTo(s: Serializer) {
            s.writeParcelable(phoneVerificationData)
            s.writeString(sid)
            s.writeString(externalId)
        }

        override fun toString(): String {
            return "SignUp(phoneVerificationScreenData=$phoneVerificationData, sid=$sid, externalId=$externalId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignUp) return false

            if (phoneVerificationData != other.phoneVerificationData) return false
            if (sid != other.sid) return false
            if (externalId != other.externalId) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier fold over the compared fields, where a null externalId adds
         * 0; for example, with externalId null the result is (hash(data) * 31 + hash(sid)) * 31.
         */
        override fun hashCode(): Int {
            var result = phoneVerificationData.hashCode()
            result = result * 31 + sid.hashCode()
            result = result * 31 + (externalId?.hashCode() ?: 0)
            return result
        }


        /**
         * Reads back in the order serializeTo wrote; a null parcelable or a null sid throws at the
         * !!, while externalId may be null.
         */
        companion object CREATOR : Serializer.Creator<SignUp>() {

            /** @suppress */
            override fun createFromSerializer(s: Serializer): SignUp {
                return SignUp(
                    s.readParcelable<VerificationScreenData.Phone>(VerificationScreenData.Phone::class.java.classLoader)!!,
                    s.readString()!!,
                    s.readString()
                )
            }

            /** @suppress */
            override fun newArray(size: Int) = arrayOfNulls<SignUp>(size)
        }
    }

    /**
     * Auth flow, which keeps the raw phone together with the auth state and a phone mask string.
     */
    class Auth(
        override val phone: String,
        override val sid: String,
        override val externalId: String?,
        val authState: VkAuthState,
        val phoneMask: String
    ) : LibverifyScreenData(phone, sid, externalId, CheckPresenterInfo.Auth(authState)) {

        /**
         * The base writes phone, sid and externalId first, then this method appends authState and
         * phoneMask, which gives the five-field order CREATOR expects.
         */
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            s.writeParcelable(authState)
            s.writeString(phoneMask)
        }

        override fun toString(): String {
            return "Auth(phone=$phone, sid=$sid, externalId=$externalId, authState=$authState, phoneMask=$phoneMask)"
        }

        /**
         * Compares the five constructor fields; presenterInfo is left out because it is derived
         * from authState.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Auth) return false

            if (phone != other.phone) return false
            if (sid != other.sid) return false
            if (externalId != other.externalId) return false
            if (authState != other.authState) return false
            if (phoneMask != other.phoneMask) return false

            return true
        }

        override fun hashCode(): Int {
            var result = phone.hashCode()
            result = result * 31 + sid.hashCode()
            result = result * 31 + (externalId?.hashCode() ?: 0)
            result = result * 31 + authState.hashCode()
            result = result * 31 + phoneMask.hashCode()
            return result
        }


        /**
         * Reads phone, sid, externalId, authState and phoneMask, in exactly the order written by
         * serializeTo; only externalId may be null.
         */
        companion object CREATOR : Serializer.Creator<Auth>() {

            /** @suppress */
            override fun createFromSerializer(s: Serializer): Auth {
                return Auth(
                    s.readString()!!,
                    s.readString()!!,
                    s.readString(),
                    s.readParcelable<VkAuthState>(VkAuthState::class.java.classLoader)!!,
                    s.readString()!!
                )
            }

            /** @suppress */
            override fun newArray(size: Int) = arrayOfNulls<Auth>(size)
        }

    }

    /**
     * Passwordless auth flow, with the same fields and serialized layout as SignUp but a different
     * presenter info subtype.
     */
    class PasswordLessAuth(
        val phoneVerificationData: VerificationScreenData.Phone,
        override val sid: String,
        override val externalId: String?
    ) : LibverifyScreenData(phoneVerificationData.login, sid, externalId, CheckPresenterInfo.PasswordLessAuth(phoneVerificationData)) {

        /**
         * Uses the same layout as SignUp.serializeTo, so a change to either one does not affect
         * the other's CREATOR.
         */
        override fun serializeTo(s: Serializer) {
            s.writeParcelable(phoneVerificationData)
            s.writeString(sid)
            s.writeString(externalId)
        }

        override fun toString(): String {
            return "PasswordLessAuth(phoneVerificationScreenData=$phoneVerificationData, sid=$sid, externalId=$externalId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PasswordLessAuth) return false

            if (phoneVerificationData != other.phoneVerificationData) return false
            if (sid != other.sid) return false
            if (externalId != other.externalId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = phoneVerificationData.hashCode()
            result = result * 31 + sid.hashCode()
            result = result * 31 + (externalId?.hashCode() ?: 0)
            return result
        }


        companion object CREATOR : Serializer.Creator<PasswordLessAuth>() {

            /** @suppress */
            override fun createFromSerializer(s: Serializer): PasswordLessAuth {
                return PasswordLessAuth(
                    s.readParcelable<VerificationScreenData.Phone>(VerificationScreenData.Phone::class.java.classLoader)!!,
                    s.readString()!!,
                    s.readString()
                )
            }

            /** @suppress */
            override fun newArray(size: Int) = arrayOfNulls<PasswordLessAuth>(size)
        }
    }

    /**
     * Method-selector auth flow, which adds the number of authentication factors to the SignUp
     * layout.
     */
    class MethodSelectorAuth(
        val phoneVerificationData: VerificationScreenData.Phone,
        override val sid: String,
        override val externalId: String?,
        val factorsNumber: FactorsNumber
    ) : LibverifyScreenData(phoneVerificationData.login, sid, externalId, CheckPresenterInfo.MethodSelectorAuth(phoneVerificationData)) {

        /**
         * Maps each factor count to the int that is written in the serialized form.
         */
        enum class FactorsNumber(val value: Int) {
            ONE_FA(1),
            TWO_FA(2)
        }

        override fun serializeTo(s: Serializer) {
            s.writeParcelable(phoneVerificationData)
            s.writeString(sid)
            s.writeString(externalId)
            // Stores the numeric value rather than the ordinal, so reordering the enum entries
            // keeps old data readable.
            s.writeInt(factorsNumber.value)
        }

        override fun toString(): String {
            return "MethodSelectorAuth(phoneVerificationScreenData=$phoneVerificationData, sid=$sid, " +
                    "externalId=$externalId, factorsNumber=$factorsNumber)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MethodSelectorAuth) return false

            if (phoneVerificationData != other.phoneVerificationData) return false
            if (sid != other.sid) return false
            if (externalId != other.externalId) return false
            if (factorsNumber != other.factorsNumber) return false

            return true
        }

        override fun hashCode(): Int {
            var result = phoneVerificationData.hashCode()
            result = result * 31 + sid.hashCode()
            result = result * 31 + (externalId?.hashCode() ?: 0)
            result = result * 31 + factorsNumber.hashCode()
            return result
        }

        companion object CREATOR : Serializer.Creator<MethodSelectorAuth>() {

            /** @suppress */
            override fun createFromSerializer(s: Serializer): MethodSelectorAuth {
                // Decodes the int by matching FactorsNumber.value; a 1 gives ONE_FA and a 2 gives
                // TWO_FA, while any other number leaves find with null and the !! throws.
                return MethodSelectorAuth(
                    s.readParcelable<VerificationScreenData.Phone>(VerificationScreenData.Phone::class.java.classLoader)!!,
                    s.readString()!!,
                    s.readString(),
                    s.readInt().let { int ->
                        FactorsNumber.values().find { it.value == int }!!
                    }
                )
            }

            /** @suppress */
            override fun newArray(size: Int) = arrayOfNulls<MethodSelectorAuth>(size)
        }
    }

    /**
     * Writes the three common fields; of the subclasses here, only Auth calls this through super,
     * while the others write their own layout.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(phone)
        s.writeString(sid)
        s.writeString(externalId)
    }

    companion object {
        /**
         * Builds screen data after a phone-validation request. The phone is passed both raw and
         * formatted through VkPhoneFormatUtils, and response.sid goes both into the Phone data and
         * into the result.
         */
        fun fromApiResponse(
            context: Context,
            phone: String,
            response: VkAuthValidatePhoneResult,
            isAuth: Boolean,
            isPasswordless: Boolean,
            is2Fa: Boolean
        ): LibverifyScreenData? {
            // When the response is not valid, the method returns null and no Phone data is built.
            return if (response.isValid) {
                val phoneScreenData = VerificationScreenData.Phone(
                    phone,
                    VkPhoneFormatUtils.formatPhone(context, phone),
                    response.sid,
                    is2Fa = is2Fa,
                    isAuth = isAuth,
                    isPasswordless = isPasswordless,
                )
                // The choice depends on isAuth alone, so isAuth true gives PasswordLessAuth
                // whatever isPasswordless is, and isAuth false gives SignUp; isPasswordless and
                // is2Fa only end up stored inside the Phone data.
                if (isAuth) {
                    PasswordLessAuth(phoneScreenData, response.sid, response.externalId)
                } else {
                    SignUp(phoneScreenData, response.sid, response.externalId)
                }
            } else {
                null
            }
        }
    }
}
