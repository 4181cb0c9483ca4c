/*
 * Parcelable base for code states whose equality depends only on the runtime class's simple name,
 * so two instances of one subclass always compare equal.
 */
package com.vk.auth.verification.base.states

import android.os.Parcel
import android.os.Parcelable

abstract class BaseCodeState : Parcelable {

    open val digitsCount: Int
        get() = 0

    final override fun equals(other: Any?): Boolean {
        return javaClass.simpleName == other?.javaClass?.simpleName
    }

    final override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this, flags)
    }
}
