/*
 * A single-constant state enum that is Parcelable by writing its constant name as a string and
 * restoring it with valueOf.
 */
package com.vk.auth.verification.otp.method_selector.data

import android.os.Parcel
import android.os.Parcelable

enum class VerificationMethodGeneralState : VerificationMethodState {
    LOADING;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<VerificationMethodGeneralState> {
        /**
         * A null string makes the !! throw, and a name that is not a constant makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): VerificationMethodGeneralState =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<VerificationMethodGeneralState?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationMethodGeneralState> = Creator()
    }
}
