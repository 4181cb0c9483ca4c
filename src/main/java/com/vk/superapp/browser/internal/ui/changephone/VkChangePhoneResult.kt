/*
 * Parcelable outcome of the phone change flow: Error is a singleton and Success carries a phone
 * mask. Error writes one int marker, and its creator reads and discards that marker so the same
 * object comes back. Success writes only its string and rebuilds itself from it.
 */
package com.vk.superapp.browser.internal.ui.changephone

import android.os.Parcel
import android.os.Parcelable

sealed interface VkChangePhoneResult : Parcelable {

    object Error : VkChangePhoneResult {

        @JvmField
        val CREATOR: Parcelable.Creator<Error> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                parcel.readInt()
                return Error
            }

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }
    }

    class Success(val phoneMask: String) : VkChangePhoneResult {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(phoneMask)
            }
        }

        companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success {
                // If readString returns null, for example for a parcel that writeToParcel did not
                // write, the non-null assertion throws.
                return Success(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }
    }
}
