/*
 * Two flags about the sign-up agreement, written to a Parcel as two ints in field order and read
 * back in that order by Creator.
 */
package com.vk.auth.signupagreement

import android.os.Parcel
import android.os.Parcelable

data class SignUpAgreementInfo(
    val isRequired: Boolean,
    val isAccountExisting: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isRequired) 1 else 0)
        out.writeInt(if (isAccountExisting) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpAgreementInfo> = Creator()
    }

    class Creator : Parcelable.Creator<SignUpAgreementInfo> {
        /**
         * Any nonzero int reads as true, so values other than the 1 and 0 written above still
         * decode.
         */
        override fun createFromParcel(parcel: Parcel): SignUpAgreementInfo =
            SignUpAgreementInfo(
                isRequired = parcel.readInt() != 0,
                isAccountExisting = parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<SignUpAgreementInfo?> = arrayOfNulls(size)
    }
}
