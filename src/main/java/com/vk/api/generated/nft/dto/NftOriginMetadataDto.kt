/*
 * Holds where an NFT came from (name, type, image, link, flags, owner id), filled from JSON by
 * Gson and carried across Android components as a Parcelable. writeToParcel emits the four
 * strings, then the confirmed and isInternal flags, originType, vkUserId and isNftAvatar, and
 * Creator.createFromParcel consumes them in exactly that sequence. Nullable Booleans and the Int
 * carry a leading presence int, so these fields take one or two slots. Any change to the field
 * list has to be mirrored on both sides, or later fields are read from the wrong slots.
 */
package com.vk.api.generated.nft.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class NftOriginMetadataDto(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("type_name")
    private val typeName: String? = null,
    @SerializedName("image")
    private val image: String? = null,
    @SerializedName("link")
    private val link: String? = null,
    @SerializedName("confirmed")
    private val confirmed: Boolean? = null,
    @SerializedName("is_internal")
    private val isInternal: Boolean? = null,
    @SerializedName("origin_type")
    private val originType: String? = null,
    @SerializedName("vk_user_id")
    private val vkUserId: Int? = null,
    @SerializedName("is_nft_avatar")
    private val isNftAvatar: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Nullable values are written as a presence flag (0 = null) followed by the value
    override fun writeToParcel(dst: Parcel, flags: Int) = with(dst) {
        writeString(name)
        writeString(typeName)
        writeString(image)
        writeString(link)
        // For example, null writes a single 0, false writes 1 then 0, and true writes 1 then 1.
        if (confirmed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (confirmed) 1 else 0)
        }
        if (isInternal == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isInternal) 1 else 0)
        }
        writeString(originType)
        if (vkUserId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The id goes out as its raw int after the flag, so an id of 0 still reads back as 0
            // rather than null.
            writeInt(vkUserId)
        }
        if (isNftAvatar == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isNftAvatar) 1 else 0)
        }
    }

    public class Creator : Parcelable.Creator<NftOriginMetadataDto> {
        /**
         * Kotlin evaluates the arguments left to right, so each nullable field reads its flag and
         * then reads a value only when the flag is nonzero. Any nonzero value int reads back as
         * true.
         */
        override fun createFromParcel(parcel: Parcel) = NftOriginMetadataDto(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * Array slots start as null, and the framework fills them.
         */
        override fun newArray(size: Int): Array<NftOriginMetadataDto?> = kotlin.arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<NftOriginMetadataDto> = Creator()
    }
}
