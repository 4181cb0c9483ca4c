package com.vk.api.generated.email.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 * @param email Email to link
 * @param webLink Link to web page for linking email
 * @param mobileLink Link to mobile page for linking email
 */
class EmailGetEmailForBindingResponseDto(
    /**
     * Email to link
     */
    @SerializedName("email") val email: String? = null,
    /**
     * Link to web page for linking email
     */
    @SerializedName("web_link") val webLink: String? = null,
    /**
     * Link to mobile page for linking email
     */
    @SerializedName("mobile_link") val mobileLink: String? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailGetEmailForBindingResponseDto) return false
        if (email != other.email) return false
        if (webLink != other.webLink) return false
        if (mobileLink != other.mobileLink) return false
        return true
    }
    /**
     * Null fields hash as 0, so a response with all three fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = email?.hashCode() ?: 0
        result = 31 * result + (webLink?.hashCode() ?: 0)
        result = 31 * result + (mobileLink?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "EmailGetEmailForBindingResponseDto(email=$email, webLink=$webLink, mobileLink=$mobileLink)"
    }
    override fun describeContents(): Int = 0
    /**
     * The order email, webLink, mobileLink must match createFromParcel. writeString encodes null
     * itself, so nullable strings need no extra flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(webLink)
        out.writeString(mobileLink)
    }
    class Creator : Parcelable.Creator<EmailGetEmailForBindingResponseDto> {
        /**
         * Reads back in the same order writeToParcel used, and a null written for any field comes
         * back as null.
         */
        override fun createFromParcel(source: Parcel): EmailGetEmailForBindingResponseDto = EmailGetEmailForBindingResponseDto(
            email = source.readString(),
            webLink = source.readString(),
            mobileLink = source.readString(),
        )
        override fun newArray(size: Int): Array<EmailGetEmailForBindingResponseDto?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailGetEmailForBindingResponseDto> = Creator()
    }
}
