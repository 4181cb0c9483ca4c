/*
 * Describes which verification flow a code-check presenter runs, as a sealed set of cases that can
 * be written to and rebuilt from a Serializer stream. Each case writes its fields in serializeTo
 * and exposes a CREATOR. That CREATOR's createFromSerializer reads the fields back in the same
 * order, and its newArray supplies typed arrays of nulls. Four cases wrap a single parcelable
 * value, either screen data or an auth state. Validation stores plain strings and booleans
 * instead.
 */
package com.vk.auth.verification.base

import com.vk.auth.screendata.VerificationScreenData
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.states.VkAuthState

sealed class CheckPresenterInfo : Serializer.StreamParcelableAdapter() {

    class SignUp(val verificationData: VerificationScreenData) : CheckPresenterInfo() {

        override fun serializeTo(s: Serializer) {
            s.writeParcelable(verificationData)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<SignUp>() {
                override fun createFromSerializer(s: Serializer): SignUp =
                    SignUp(s.readParcelable()!!)

                override fun newArray(size: Int): Array<SignUp?> = arrayOfNulls(size)
            }
        }
    }

    class MethodSelectorAuth(val screenData: VerificationScreenData) : CheckPresenterInfo() {

        override fun serializeTo(s: Serializer) {
            s.writeParcelable(screenData)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<MethodSelectorAuth>() {
                override fun createFromSerializer(s: Serializer): MethodSelectorAuth =
                    MethodSelectorAuth(s.readParcelable()!!)

                override fun newArray(size: Int): Array<MethodSelectorAuth?> = arrayOfNulls(size)
            }
        }
    }

    class PasswordLessAuth(val verificationData: VerificationScreenData) : CheckPresenterInfo() {

        override fun serializeTo(s: Serializer) {
            s.writeParcelable(verificationData)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<PasswordLessAuth>() {
                override fun createFromSerializer(s: Serializer): PasswordLessAuth =
                    PasswordLessAuth(s.readParcelable()!!)

                override fun newArray(size: Int): Array<PasswordLessAuth?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the other single-value cases, this one carries an auth state rather than verification
     * screen data.
     */
    class Auth(val authState: VkAuthState) : CheckPresenterInfo() {

        override fun serializeTo(s: Serializer) {
            s.writeParcelable(authState)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Auth>() {
                override fun createFromSerializer(s: Serializer): Auth =
                    Auth(s.readParcelable()!!)

                override fun newArray(size: Int): Array<Auth?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Only sid and phone may be null, and phone and isSkippable default to null and false.
     */
    class Validation(
        val sid: String?,
        val isPasswordLess: Boolean,
        val phone: String? = null,
        val isSkippable: Boolean = false
    ) : CheckPresenterInfo() {

        /**
         * Fields are written as string, boolean, string, boolean. createFromSerializer reads them
         * back in exactly this order, so adding or reordering a field here must be mirrored there.
         * Otherwise values shift, and, for example, a string would be read where a boolean was
         * written.
         */
        override fun serializeTo(s: Serializer) {
            with(s) {
                writeString(sid)
                writeBoolean(isPasswordLess)
                writeString(phone)
                writeBoolean(isSkippable)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Validation> = object : Serializer.Creator<Validation>() {
                // Positional reads must match serializeTo, and the four arguments map to sid,
                // isPasswordLess, phone and isSkippable in turn.
                override fun createFromSerializer(s: Serializer): Validation = with(s) {
                    Validation(
                        readString(),
                        readBoolean(),
                        readString(),
                        readBoolean()
                    )
                }

                override fun newArray(size: Int): Array<Validation?> = arrayOfNulls(size)
            }
        }
    }
}
