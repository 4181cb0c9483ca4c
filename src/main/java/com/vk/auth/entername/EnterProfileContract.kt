/*
 * Declares the contract between the profile-entry screen and its presenter: the profile data
 * model, the actions the presenter handles, the view's rendering calls and input streams, and the
 * errors the view can show. Errors take two shapes: a fixed birthday enum tied to string
 * resources, and a server error carrying raw text. Both go through View.showError.
 */
package com.vk.auth.entername

import android.net.Uri
import androidx.annotation.StringRes
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.multiaccount.api.SimpleDate
import info.dombezzabot.client.R
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import java.util.LinkedHashSet

interface EnterProfileContract {

    data class ProfileData(
        val avatarUri: Uri?,
        val gender: VkGender,
        val birthday: SimpleDate,
        val firstName: String,
        val lastName: String
    ) {
        // Hashing and printing follow the order firstName, lastName, birthday, gender, avatarUri
        override fun hashCode(): Int {
            // equals is still generated from all five fields; this hash combines them as
            // ((((h(first)*31+h(last))*31+h(birthday))*31+h(gender))*31+h(avatar)).
            var result = firstName.hashCode()
            result = result * 31 + lastName.hashCode()
            result = result * 31 + birthday.hashCode()
            result = result * 31 + gender.hashCode()
            // A null avatarUri adds 0, so profiles without avatars hash on the other four fields
            // alone.
            return result * 31 + (avatarUri?.hashCode() ?: 0)
        }

        override fun toString(): String =
            "ProfileData(firstName=$firstName, lastName=$lastName, birthday=$birthday, gender=$gender, avatarUri=$avatarUri)"

        companion object {
            /**
             * Starting value with no avatar, undefined gender, invalid date and empty names.
             */
            val EMPTY = ProfileData(null, VkGender.UNDEFINED, SimpleDate.INVALID, "", "")
        }
    }

    interface Presenter : AuthPresenter<View> {
        fun onAvatarClick(fragment: EnterProfileFragment)
        fun onGenderSelected(gender: VkGender)
        fun onContinueClick()
    }

    interface View : AuthView {
        fun setProfileData(data: ProfileData)
        fun lockContinueButton(lock: Boolean)
        /**
         * Each returns a stream of edits for one field, typed only by its wildcard map operator.
         */
        fun firstNameChangeEvents(): ObservableMap<*, *>
        fun lastNameChangeEvents(): ObservableMap<*, *>
        fun birthdayChangeEvents(): ObservableMap<*, *>
        fun showError(errorType: ErrorType)
        fun onBirthdayVerified(date: SimpleDate)
        fun setFieldVisible(fieldType: FieldTypes)
        /**
         * LinkedHashSet keeps the fields in the order they were added and drops duplicates.
         */
        fun lockFields(fieldTypes: LinkedHashSet<FieldTypes>)
    }

    enum class FieldTypes {
        FIRST_NAME,
        LAST_NAME,
        GENDER,
        BIRTHDAY
    }

    interface ErrorType

    /**
     * messageRes is the string resource holding the text shown for that birthday problem.
     */
    enum class BirthdayErrorType(@StringRes val messageRes: Int) : ErrorType {
        INCORRECT_DATE(R.string.vk_auth_sign_up_enter_birthday_incorrect),
        TOO_YOUNG(R.string.vk_auth_sign_up_enter_birthday_too_young),
        TOO_OLD(R.string.vk_auth_sign_up_enter_birthday_too_old)
    }

    /**
     * Carries text from the server as is, unlike the birthday types, which point to resources.
     */
    data class ServerErrorType(
        val text: String
    ) : ErrorType
}
