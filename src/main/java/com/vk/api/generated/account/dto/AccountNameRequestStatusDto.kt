/*
 * Lists the states of a name-change request. Gson maps each lowercase JSON string to its constant,
 * and the Parcelable form stores the constant's Kotlin name.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public enum class AccountNameRequestStatusDto : Parcelable {
    @SerializedName("success")
    SUCCESS,

    @SerializedName("processing")
    PROCESSING,

    @SerializedName("declined")
    DECLINED,

    @SerializedName("was_accepted")
    WAS_ACCEPTED,

    @SerializedName("was_declined")
    WAS_DECLINED,

    @SerializedName("declined_with_link")
    DECLINED_WITH_LINK,

    @SerializedName("response")
    RESPONSE,

    @SerializedName("response_with_link")
    RESPONSE_WITH_LINK,
    ;

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name, such as WAS_ACCEPTED, instead of the ordinal means reordering the
        // constants does not change what a parcel decodes to, though renaming one does.
        out.writeString(name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountNameRequestStatusDto> = object : Parcelable.Creator<AccountNameRequestStatusDto> {
            // valueOf throws IllegalArgumentException for an unknown name, and the !! throws on a
            // null string.
            public override fun createFromParcel(parcel: Parcel): AccountNameRequestStatusDto = valueOf(parcel.readString()!!)

            public override fun newArray(size: Int): Array<AccountNameRequestStatusDto?> = arrayOfNulls(size)
        }
    }
}
