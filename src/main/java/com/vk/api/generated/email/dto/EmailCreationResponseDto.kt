/*
 * Holds the result of an email creation request, parsed by Gson from the snake_case JSON keys and
 * carried between Android components through Parcel. Equality, hashing and toString cover all five
 * fields, including the two private ones. writeToParcel and Creator.createFromParcel must keep the
 * same order: status as an int, username, reason, a presence flag then the reason code, then the
 * suggestion list. CREATOR is the static field Android looks up to rebuild instances.
 */
package com.vk.api.generated.email.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 * @param status Email creation status
 * @param username Username
 * @param reason Error reason
 * @param reasonCode Error reason code
 * @param suggestions List of username suggestions
 */
class EmailCreationResponseDto(
    /**
     * Email creation status
     */
    @SerializedName("status") val status: Boolean,
    /**
     * Username
     */
    @SerializedName("username") private val username: String? = null,
    /**
     * Error reason
     */
    @SerializedName("reason") val reason: String? = null,
    /**
     * Error reason code
     */
    @SerializedName("reason_code") private val reasonCode: Int? = null,
    /**
     * List of username suggestions
     */
    @SerializedName("suggestions") val suggestions: List<String>? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailCreationResponseDto) return false
        if (status != other.status) return false
        if (username != other.username) return false
        if (reason != other.reason) return false
        if (reasonCode != other.reasonCode) return false
        if (suggestions != other.suggestions) return false
        return true
    }
    /**
     * Folds the fields in declaration order with multiplier 31, counting a null as 0: status true
     * with every other field null gives 1, 31, 961, 29791, 923521.
     */
    override fun hashCode(): Int {
        var result = if (status) 1 else 0
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + (reasonCode?.hashCode() ?: 0)
        result = 31 * result + (suggestions?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "EmailCreationResponseDto(status=$status, username=$username, reason=$reason, reasonCode=$reasonCode, suggestions=$suggestions)"
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (status) 1 else 0)
        out.writeString(username)
        out.writeString(reason)
        // A Parcel int has no null, so a 1 or 0 flag comes first: reasonCode 5 writes 1 then 5,
        // and null writes only 0.
        if (reasonCode != null) {
            out.writeInt(1)
            out.writeInt(reasonCode)
        } else {
            out.writeInt(0)
        }
        out.writeStringList(suggestions)
    }
    class Creator : Parcelable.Creator<EmailCreationResponseDto> {
        /**
         * Named arguments run in the order written, so the reads follow writeToParcel exactly, and
         * reasonCode's value is read only after a nonzero flag. A null suggestions list written by
         * writeStringList comes back as null.
         */
        override fun createFromParcel(source: Parcel): EmailCreationResponseDto = EmailCreationResponseDto(
            status = source.readInt() != 0,
            username = source.readString(),
            reason = source.readString(),
            reasonCode = if (source.readInt() == 0) null else source.readInt(),
            suggestions = source.createStringArrayList(),
        )
        override fun newArray(size: Int): Array<EmailCreationResponseDto?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailCreationResponseDto> = Creator()
    }
}
