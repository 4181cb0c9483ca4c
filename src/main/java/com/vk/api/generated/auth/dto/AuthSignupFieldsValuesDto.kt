/*
 * Holds optional signup values (three name strings, gender, birthday, avatar) that Gson fills from
 * JSON, and carries them through an Android Parcel. writeToParcel writes the fields in declaration
 * order. Strings go directly, and each nested object goes after a 0 or 1 presence int.
 * CREATOR.createFromParcel reads them back positionally, so the constructor argument order must
 * match the write order. Gender uses two encodings: Gson uses its "0", "1" or "2" serialized
 * names, while parcels carry the constant name.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Dto object describes signup field values
 *
 * @param firstName - first name
 * @param lastName - last name
 * @param middleName - middle name
 * @param gender - gender
 * @param birthday - birthday
 * @param avatar - avatar
 */
class AuthSignupFieldsValuesDto(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("middle_name")
    val middleName: String? = null,
    @SerializedName("gender")
    val gender: GenderDto? = null,
    @SerializedName("birthday")
    val birthday: AuthBirthdayDto? = null,
    @SerializedName("avatar")
    val avatar: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(middleName)
        // The field is copied to a local so the null check and the write use the same value.
        val gender = this.gender
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Marker 1 is followed by the gender's own record, which is its constant name.
            gender.writeToParcel(out, flags)
        }
        val birthday = this.birthday
        if (birthday == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The birthday record uses AuthBirthdayDto's own parcel format, and it must sit
            // between the gender and the avatar.
            birthday.writeToParcel(out, flags)
        }
        // The avatar is written last and read last, by the final readString in CREATOR.
        out.writeString(avatar)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthSignupFieldsValuesDto) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (middleName != other.middleName) return false
        if (gender != other.gender) return false
        if (birthday != other.birthday) return false
        if (avatar != other.avatar) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, and every step multiplies the running result by 31. So a
        // value with all fields null hashes to 0.
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (middleName?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthSignupFieldsValuesDto(firstName=$firstName, lastName=$lastName, middleName=$middleName, gender=$gender, birthday=$birthday, avatar=$avatar)"
    }

    /**
     * Gender, serialized as "0", "1" or "2"
     */
    enum class GenderDto : Parcelable {
        /**
         * Gson maps these serialized names, for example JSON "2" to MALE and MALE back to "2".
         */
        @SerializedName("0")
        UNDEFINED,

        @SerializedName("1")
        FEMALE,

        @SerializedName("2")
        MALE;

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The parcel form is the constant name, such as "FEMALE", not its "1" serialized name.
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<GenderDto> {
            /**
             * valueOf throws for a name that matches no constant, and the !! throws when the
             * string read is null.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<GenderDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AuthSignupFieldsValuesDto> {
        /**
         * The arguments are evaluated left to right, which mirrors the write order. Both nested
         * checks treat 0 as null, even though one tests == 0 and the other tests != 0.
         */
        override fun createFromParcel(parcel: Parcel) = AuthSignupFieldsValuesDto(
           parcel.readString(),
           parcel.readString(),
           parcel.readString(),
           if (parcel.readInt() == 0) null else GenderDto.CREATOR.createFromParcel(parcel),
           if (parcel.readInt() != 0) AuthBirthdayDto.CREATOR.createFromParcel(parcel) else null,
           parcel.readString()
        )

        override fun newArray(size: Int): Array<AuthSignupFieldsValuesDto?> {
            return arrayOfNulls(size)
        }
    }
}
