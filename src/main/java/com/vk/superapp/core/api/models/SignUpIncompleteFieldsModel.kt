package com.vk.superapp.core.api.models

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Profile values the server already holds for an unfinished sign-up. Absent values are null, and
 * an absent gender is UNDEFINED.
 */
data class SignUpIncompleteFieldsModel(
    val firstName: String?,
    val lastName: String?,
    val birthday: String?,
    val email: String?,
    val gender: VkGender
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(birthday)
        dest.writeString(email)
        dest.writeInt(gender.ordinal)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SignUpIncompleteFieldsModel> = object : Parcelable.Creator<SignUpIncompleteFieldsModel> {
            override fun createFromParcel(source: Parcel): SignUpIncompleteFieldsModel =
                SignUpIncompleteFieldsModel(
                    firstName = source.readString(),
                    lastName = source.readString(),
                    birthday = source.readString(),
                    email = source.readString(),
                    gender = VkGender.values().getOrNull(source.readInt()) ?: VkGender.UNDEFINED
                )

            override fun newArray(size: Int): Array<SignUpIncompleteFieldsModel?> = arrayOfNulls(size)
        }

        /**
         * Null in, null out. Keys are the snake_case field names; gender may come as its code or
         * as its lowercase value.
         */
        @JvmStatic
        fun parse(json: JSONObject?): SignUpIncompleteFieldsModel? {
            if (json == null) return null
            val rawGender = json.opt("gender")
            val gender = VkGender.values().find {
                if (rawGender is Number) it.code == rawGender.toInt() else it.value == rawGender?.toString()
            } ?: VkGender.UNDEFINED
            return SignUpIncompleteFieldsModel(
                firstName = json.optString("first_name").ifEmpty { null },
                lastName = json.optString("last_name").ifEmpty { null },
                birthday = json.optString("birthday").ifEmpty { null },
                email = json.optString("email").ifEmpty { null },
                gender = gender
            )
        }
    }
}
