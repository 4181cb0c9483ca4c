/*
 * Holds a merge setting made of a type, reset or append, and an append payload. Gson reads it
 * using the SerializedName keys, and Android passes it between components as a Parcelable.
 * writeToParcel writes the type and then the payload, and CREATOR reads them back in that same
 * order, so the two sides must change together. equals and hashCode both use the two fields.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AccountInfoCacheNewsfeedSmartFeedMergeDto(
    @SerializedName("type")
    private val type: TypeDto,
    @SerializedName("append")
    private val append: AccountInfoCacheNewsfeedSmartFeedMergeAppendDto
) : Parcelable {
    /**
     * Each constant maps to its JSON string and parcels itself by its constant name.
     */
    enum class TypeDto : Parcelable {
        @SerializedName("reset")
        RESET,
        @SerializedName("append")
        APPEND;

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // createFromParcel turns this name back into a constant with valueOf. That call throws
            // IllegalArgumentException if the name matches no constant, and the !! throws if the
            // string read is null.
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<TypeDto> {
            override fun createFromParcel(parcel: Parcel) = TypeDto.valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<TypeDto>(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AccountInfoCacheNewsfeedSmartFeedMergeDto -> return false
            else -> {
                // An identity check is enough here because each enum constant is a single
                // instance.
                if (type !== other.type) return false
                if (append != other.append) return false
                return true
            }
        }
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + append.hashCode()
        return result
    }

    override fun toString(): String = "AccountInfoCacheNewsfeedSmartFeedMergeDto(type=$type, append=$append)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The payload comes after the type because createFromParcel reads in that order; swapping
        // these lines would make the reader decode the wrong bytes.
        type.writeToParcel(out, flags)
        append.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoCacheNewsfeedSmartFeedMergeDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoCacheNewsfeedSmartFeedMergeDto {
            // Kotlin evaluates named arguments in the order they are written, so the type is read
            // before the payload, matching writeToParcel.
            val `object` = AccountInfoCacheNewsfeedSmartFeedMergeDto(
                type = TypeDto.CREATOR.createFromParcel(parcel),
                append = AccountInfoCacheNewsfeedSmartFeedMergeAppendDto.CREATOR.createFromParcel(parcel)
            )
            return`object`
        }

        override fun newArray(size: Int): Array<AccountInfoCacheNewsfeedSmartFeedMergeDto?> = arrayOfNulls(size)
    }
}
