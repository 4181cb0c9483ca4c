/*
 * Holds the optional list of user exchange tokens that Gson reads from "users_exchange_tokens",
 * and carries it through an Android Parcel. writeToParcel writes a presence int, then the list
 * size, then each token in its own format. CREATOR.createFromParcel reads the same sequence in the
 * same order, so the two methods must change together. Equality and the hash code depend only on
 * the list.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AuthGetExchangeTokenResponseDto(
    @SerializedName("users_exchange_tokens")
    val usersExchangeTokens: List<AuthUserExchangeTokenDto>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val tokens = usersExchangeTokens
        if (tokens == null) {
            // A 0 marks a null list, and nothing more is written for it. An empty list instead
            // writes 1 then 0, and it comes back as an empty list, not as null.
            out.writeInt(0)
        } else {
            // Presence marker, then the size, then each element
            out.writeInt(1)
            out.writeInt(tokens.size)
            for (token in tokens) {
                token.writeToParcel(out, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthGetExchangeTokenResponseDto) return false

        if (usersExchangeTokens != other.usersExchangeTokens) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which fits equals, because two null lists compare equal.
        return usersExchangeTokens?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AuthGetExchangeTokenResponseDto(usersExchangeTokens=$usersExchangeTokens)"
    }

    companion object CREATOR : Parcelable.Creator<AuthGetExchangeTokenResponseDto> {
        override fun createFromParcel(parcel: Parcel): AuthGetExchangeTokenResponseDto {
            val tokens: ArrayList<AuthUserExchangeTokenDto>?
            if (parcel.readInt() == 0) {
                tokens = null
            } else {
                // The size comes before the elements. For two tokens the stream reads 1, then 2,
                // then two token records.
                val size = parcel.readInt()
                tokens = ArrayList(size)
                for (i in 0 until size) {
                    // Each token reads from the shared parcel position, so this call must consume
                    // exactly what AuthUserExchangeTokenDto.writeToParcel wrote.
                    tokens.add(AuthUserExchangeTokenDto.CREATOR.createFromParcel(parcel))
                }
            }
            return AuthGetExchangeTokenResponseDto(tokens)
        }

        override fun newArray(size: Int): Array<AuthGetExchangeTokenResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}
