/*
 * Enum of additional verification methods with a single constant, made Parcelable by writing the
 * constant's name and restoring it through valueOf.
 */
package com.vk.auth.verification.otp.method_selector.data

import android.os.Parcel
import android.os.Parcelable

enum class AdditionalVerificationMethods : VerificationMethodState {

    LIBVERIFY;

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalVerificationMethods> {
            override fun createFromParcel(parcel: Parcel): AdditionalVerificationMethods {
                // Throws if the parcel holds null or a name that matches no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AdditionalVerificationMethods?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        // Zero because nothing written needs special marshalling such as a file descriptor.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

}
