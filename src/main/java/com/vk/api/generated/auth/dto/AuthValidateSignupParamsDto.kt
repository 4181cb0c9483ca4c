/*
 * Carries signup validation limits, a minimum password length and a maximum birth date string,
 * both optional, and moves them through a Parcel. The Int is written behind a presence flag
 * because a plain writeInt cannot express null, while writeString handles null itself.
 * createFromParcel reads the same values in the same order.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AuthValidateSignupParamsDto(
    /**
     * Minimal password length
     */
    @SerializedName("password_min_length")
    val passwordMinLength: Int? = null,
    /**
     * Maximum birthdate
     */
    @SerializedName("birth_date_max")
    private val birthDateMax: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A leading 0 marks a null value, otherwise 1 precedes the value
        if (passwordMinLength == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For 8 the parcel holds 1 then 8; for null it holds only 0, so the reader must not
            // read a second Int.
            writeInt(passwordMinLength)
        }
        writeString(birthDateMax)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AuthValidateSignupParamsDto(")
        sb.append("passwordMinLength=${passwordMinLength}")
        sb.append(", ")
        sb.append("birthDateMax=${birthDateMax}")
        sb.append(")")
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthValidateSignupParamsDto) return false

        if (passwordMinLength != other.passwordMinLength) return false
        if (birthDateMax != other.birthDateMax) return false

        return true
    }

    override fun hashCode(): Int {
        // With passwordMinLength 8 and birthDateMax null this gives 8, then 31 * 8 + 0 = 248.
        var result = passwordMinLength?.hashCode() ?: 0
        result = 31 * result + (birthDateMax?.hashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<AuthValidateSignupParamsDto> {
        override fun createFromParcel(parcel: Parcel): AuthValidateSignupParamsDto = with(parcel) {
            AuthValidateSignupParamsDto(
                passwordMinLength = if (readInt() == 0) null else readInt(),
                birthDateMax = readString(),
            )
        }

        override fun newArray(size: Int): Array<AuthValidateSignupParamsDto?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthValidateSignupParamsDto> = Creator()
    }
}
