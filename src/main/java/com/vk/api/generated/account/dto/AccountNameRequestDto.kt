/*
 * Describes a name-change request with every field optional, and writes it to a Parcel in
 * declaration order. Strings go through writeString directly, while id and status are preceded by
 * an int marker where 0 stands for null. After a marker of 1, the nested status enum writes
 * itself. createFromParcel reads the fields back in the same order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import app.util.ParcelIntegerWriter

import com.google.gson.annotations.SerializedName

public data class AccountNameRequestDto(
    @SerializedName("first_name")
    private val firstName: String? = null,
    @SerializedName("id")
    private val id: Int? = null,
    @SerializedName("last_name")
    private val lastName: String? = null,
    @SerializedName("status")
    private val status: AccountNameRequestStatusDto? = null,
    @SerializedName("lang")
    private val lang: String? = null,
    @SerializedName("link_href")
    private val linkHref: String? = null,
    @SerializedName("link_label")
    private val linkLabel: String? = null
) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        if (id == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, id)
        }
        out.writeString(lastName)
        // A marker of 1 makes the reader hand the parcel to AccountNameRequestStatusDto.CREATOR,
        // which then reads the status's own string.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
        out.writeString(lang)
        out.writeString(linkHref)
        out.writeString(linkLabel)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountNameRequestDto> = object : Parcelable.Creator<AccountNameRequestDto> {
            // Each read takes the next slot, so the sequence firstName, id marker, lastName,
            // status marker, lang, linkHref, linkLabel must match writeToParcel exactly.
            public override fun createFromParcel(parcel: Parcel): AccountNameRequestDto = AccountNameRequestDto(firstName = parcel.readString(), id = if (parcel.readInt() == 0) null else parcel.readInt(), lastName = parcel.readString(), status = if (parcel.readInt() == 0) null else AccountNameRequestStatusDto.CREATOR.createFromParcel(parcel), lang = parcel.readString(), linkHref = parcel.readString(), linkLabel = parcel.readString())

            public override fun newArray(size: Int): Array<AccountNameRequestDto?> = arrayOfNulls(size)
        }
    }
}
