/*
 * Gathers the values the sign-up flow collects in one mutable holder that can be saved and
 * restored as a Parcelable. Callers set the public properties step by step. writeToParcel writes a
 * subset of them in a fixed order, and createFromParcel reads them back in exactly that order, so
 * a field added on one side must go at the same position on the other. Booleans are stored as 1/0
 * ints, and lists as a count followed by each element.
 */
package com.vk.auth.main

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.signupagreement.SignUpAgreementInfo
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import com.vk.superapp.core.api.models.SignUpParams
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.multiaccount.api.SimpleDate
import java.io.Serializable
import java.util.Locale

class SignUpDataHolder() : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SignUpDataHolder> = object : Parcelable.Creator<SignUpDataHolder> {

            override fun createFromParcel(parcel: Parcel): SignUpDataHolder {
                return SignUpDataHolder().apply {
                    country = parcel.readParcelable(Country::class.java.classLoader)
                    phone = parcel.readString()
                    firstName = parcel.readString()
                    lastName = parcel.readString()
                    avatarChanged = parcel.readInt() == 1
                    avatarUri = parcel.readParcelable(Uri::class.java.classLoader)
                    middleName = parcel.readString()
                    nickname = parcel.readString()
                    email = parcel.readString()
                    // Gender is stored by constant name. The string is uppercased with Locale.US,
                    // and null or an unknown name falls back to UNDEFINED.
                    gender = parcel.readString()?.let { g ->
                            try {
                                VkGender.valueOf(g.uppercase(Locale.US))
                            } catch (ignored: IllegalArgumentException) {
                                null
                            }
                        } ?: VkGender.UNDEFINED
                    birthday = parcel.readParcelable(SimpleDate::class.java.classLoader)
                    password = parcel.readString()
                    passwordConfirmation = parcel.readString()
                    signUpFields = parcel.readSerializableList()
                    // extraSerializables is a val, so the restored elements are appended to the
                    // fresh empty list rather than assigned.
                    extraSerializables.addAll(parcel.readSerializableList())
                    isNameComplete = parcel.readInt() == 1
                    incompleteFields = parcel.readParcelable(SignUpIncompleteFieldsModel::class.java.classLoader)
                    sid = parcel.readString()
                    // initialAuthMetaInfo's setter also copies its value into authMetaInfo, so it
                    // must be assigned first; in the reverse order the restored authMetaInfo would
                    // be overwritten. A null parcel entry becomes EMPTY.
                    initialAuthMetaInfo = parcel.readParcelable(VkAuthMetaInfo::class.java.classLoader) ?: VkAuthMetaInfo.EMPTY
                    authMetaInfo = parcel.readParcelable(VkAuthMetaInfo::class.java.classLoader) ?: VkAuthMetaInfo.EMPTY
                    isAgreementAccepted = parcel.readInt() == 1
                    token = parcel.readString()
                    signUpParams = parcel.readParcelable(SignUpParams::class.java.classLoader)
                }
            }

            override fun newArray(size: Int): Array<SignUpDataHolder?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads an int count and then that many Serializable objects, casting each one unchecked
         * to T. For example, a count of 2 yields a two-element list, and 0 yields an empty list.
         */
        private fun <T : Serializable> Parcel.readSerializableList(): ArrayList<T> {
            val size = readInt()
            return ArrayList<T>(size).apply {
                for (i in 0 until size) {
                    add(readSerializable() as T)
                }
            }
        }

        /**
         * Writes the size and then each element cast to Serializable?, so an element that is not
         * Serializable throws ClassCastException.
         */
        private fun Parcel.writeSerializableList(list: List<Any?>) {
            writeInt(list.size)
            list.forEach { writeSerializable(it as Serializable?) }
        }
    }

    var country: Country? = null
    var phone: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var avatarUri: Uri? = null
    var avatarChanged: Boolean = false
    var middleName: String? = null
    var nickname: String? = null
    var email: String? = null
    var gender = VkGender.UNDEFINED
    var birthday: SimpleDate? = null
    var password: String? = null
    var passwordConfirmation: String? = null
    var signUpFields: List<SignUpField> = SignUpField.EMPTY
    val extraSerializables = ArrayList<Serializable>()
    /**
     * writeToParcel does not write isPhoneConfirmed, so it comes back false after a restore.
     */
    var isPhoneConfirmed: Boolean = false
    var isNameComplete: Boolean = false
    var incompleteFields: SignUpIncompleteFieldsModel? = null
    var sid: String? = null
    var token: String? = null

    /**
     * Setting the initial meta info also resets authMetaInfo to it. authMetaInfo can later diverge
     * while initialAuthMetaInfo keeps the starting value.
     */
    var initialAuthMetaInfo = VkAuthMetaInfo.EMPTY
        set(value) {
            field = value
            authMetaInfo = value
        }
    var authMetaInfo = VkAuthMetaInfo.EMPTY

    /**
     * Of this group only isAgreementAccepted is parcelled. isMarketingAccepted, agreementInfo,
     * isPasswordRequired and isSkipAllowed keep their defaults after a restore.
     */
    var isAgreementAccepted = false
    var isMarketingAccepted = false
    var agreementInfo: SignUpAgreementInfo? = null
    var isPasswordRequired = false
    var isSkipAllowed = false

    var signUpParams: SignUpParams? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested parcelables are written with flags 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(country, 0)
            writeString(phone)
            writeString(firstName)
            writeString(lastName)
            writeInt(if (avatarChanged) 1 else 0)
            writeParcelable(avatarUri, 0)
            writeString(middleName)
            writeString(nickname)
            writeString(email)
            writeString(gender.name)
            writeParcelable(birthday, 0)
            writeString(password)
            writeString(passwordConfirmation)
            writeSerializableList(signUpFields)
            writeSerializableList(extraSerializables)
            writeInt(if (isNameComplete) 1 else 0)
            writeParcelable(incompleteFields, 0)
            writeString(sid)
            writeParcelable(initialAuthMetaInfo, 0)
            writeParcelable(authMetaInfo, 0)
            writeInt(if (isAgreementAccepted) 1 else 0)
            writeString(token)
            writeParcelable(signUpParams, 0)
        }
    }
}
