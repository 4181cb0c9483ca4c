/*
 * Wraps a phone-validation outcome as a Parcelable value so it can be stored and delivered later.
 * Calling resolve passes the stored result or reason to the callbacks reached through
 * AuthLib.forEachCallback. Success writes its result as a nested Parcelable, while Error writes
 * only the enum constant's name. Each CREATOR reads the values back in the same order they were
 * written.
 */
package com.vk.auth.validation.fullscreen.helper

import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.main.AuthLib
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason

internal sealed interface PhoneValidationPendingEvent : Parcelable {
    fun resolve()

    class Success(
        private val result: VkPhoneValidationCompleteResult
    ) : PhoneValidationPendingEvent {
        override fun resolve() = AuthLib.forEachCallback { it.onPhoneValidationCompleted(result) }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(result, flags)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Success> {
                override fun createFromParcel(parcel: Parcel): Success {
                    // requireNotNull makes a missing result fail on restore with
                    // IllegalArgumentException rather than produce a Success holding null.
                    return Success(requireNotNull(parcel.readParcelable<VkPhoneValidationCompleteResult>(Success::class.java.classLoader)))
                }

                override fun newArray(size: Int): Array<Success?> {
                    return kotlin.arrayOfNulls(size)
                }
            }
        }
    }

    class Error(
        private val reason: VkPhoneValidationErrorReason
    ) : PhoneValidationPendingEvent {
        override fun resolve() = AuthLib.forEachCallback { it.onPhoneValidationError(reason) }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(reason.name)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Error> {
                override fun createFromParcel(parcel: Parcel): Error {
                    // A null string fails in requireNotNull first, and valueOf throws
                    // IllegalArgumentException if the stored name matches no constant of
                    // VkPhoneValidationErrorReason.
                    return Error(VkPhoneValidationErrorReason.valueOf(requireNotNull(parcel.readString())))
                }

                override fun newArray(size: Int): Array<Error?> {
                    return kotlin.arrayOfNulls(size)
                }
            }
        }
    }
}
