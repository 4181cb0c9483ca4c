/*
 * Holds the user ID, an optional profile type, an optional common access token and an optional
 * list of tier tokens from a token exchange, and lets them travel inside an Android Parcel.
 * writeToParcel and Creator.createFromParcel must agree field for field: user ID, profile type,
 * token string, then the flagged tier-token list. Any new field has to go in at the same place in
 * both. Gson fills the fields by their SerializedName keys. equals, hashCode and toString cover
 * all four fields, including the private ones.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.users.dto.UsersUserProfileTypeDto
import com.vk.dto.common.id.UserId

class AuthUserExchangeTokenDto(
    /**
     * User ID
     */
    @SerializedName("user_id")
    val userId: UserId,
    @SerializedName("profile_type")
    private val profileType: UsersUserProfileTypeDto? = null,
    /**
     * Common access token
     */
    @SerializedName("common_token")
    val commonToken: String? = null,
    @SerializedName("tier_tokens")
    private val tierTokens: List<AuthExchangeTokenDto>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Both Parcelables are written with their class name, which is why the reader passes a
        // class loader to readParcelable.
        writeParcelable(userId, flags)
        writeParcelable(profileType, flags)
        writeString(commonToken)
        // A leading 0 marks a null list, otherwise 1 and the size precede the items
        if (tierTokens == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tierTokens.size)
            // Items are written with their own writeToParcel rather than writeParcelable, so no
            // class name is stored and the reader must call AuthExchangeTokenDto.CREATOR directly.
            tierTokens.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AuthUserExchangeTokenDto(")
        sb.append("userId=${userId}")
        sb.append(", ")
        sb.append("profileType=${profileType}")
        sb.append(", ")
        sb.append("commonToken=${commonToken}")
        sb.append(", ")
        sb.append("tierTokens=${tierTokens}")
        sb.append(")")
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthUserExchangeTokenDto) return false

        if (userId != other.userId) return false
        if (profileType != other.profileType) return false
        if (commonToken != other.commonToken) return false
        if (tierTokens != other.tierTokens) return false

        return true
    }

    override fun hashCode(): Int {
        // Each later field multiplies the running result by 31 before adding its own hash; a null
        // field adds 0.
        var result = userId.hashCode()
        result = 31 * result + (profileType?.hashCode() ?: 0)
        result = 31 * result + (commonToken?.hashCode() ?: 0)
        result = 31 * result + (tierTokens?.hashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<AuthUserExchangeTokenDto> {
        override fun createFromParcel(parcel: Parcel): AuthUserExchangeTokenDto = with(parcel) {
            AuthUserExchangeTokenDto(
                userId = parcel.readParcelable<UserId>(AuthUserExchangeTokenDto::class.java.classLoader)!!,
                profileType = parcel.readParcelable<UsersUserProfileTypeDto>(AuthUserExchangeTokenDto::class.java.classLoader),
                commonToken = readString(),
                tierTokens = if (readInt() == 0) {
                    null
                } else {
                    // For a list of two tokens the parcel holds 1, 2, then both tokens; an empty
                    // list gives 1, 0 and comes back as an empty list, not null.
                    val size = readInt()
                    val list = ArrayList<AuthExchangeTokenDto>(size)
                    repeat(size) { list.add(AuthExchangeTokenDto.CREATOR.createFromParcel(this)) }
                    list
                },
            )
        }

        override fun newArray(size: Int): Array<AuthUserExchangeTokenDto?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthUserExchangeTokenDto> = Creator()
    }
}
