/*
 * Bundles a profile type, direct and exchange login flags and a multi-account switch, and carries
 * them through a Parcel in a fixed order that Creator reads back; booleans travel as 1 or 0 ints.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable
import com.vk.api.sdk.auth.AccountProfileType

data class AuthTarget(
    val accountProfileType: AccountProfileType = AccountProfileType.NORMAL,
    val isDirectLogin: Boolean = false,
    val multiAccountSwitch: AuthTargetMultiAccountSwitch = AuthTargetMultiAccountSwitch.None,
    val isExchangeLogin: Boolean = false
) : Parcelable {

    /**
     * Computed from the switch when the object is constructed and never written to the Parcel;
     * Creator's constructor call rebuilds it.
     */
    val multiAccount = multiAccountSwitch.isMultiAccount()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountProfileType.name)
        out.writeInt(if (isDirectLogin) 1 else 0)
        out.writeParcelable(multiAccountSwitch, flags)
        out.writeInt(if (isExchangeLogin) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AuthTarget> {
        /**
         * Reads fields in the order writeToParcel wrote them; valueOf throws if the stored name
         * matches no AccountProfileType constant.
         */
        override fun createFromParcel(parcel: Parcel) = AuthTarget(
            accountProfileType = AccountProfileType.valueOf(parcel.readString()!!),
            isDirectLogin = parcel.readInt() != 0,
            multiAccountSwitch = parcel.readParcelable(AuthTarget::class.java.classLoader)!!,
            isExchangeLogin = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<AuthTarget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthTarget> = Creator()
    }
}
