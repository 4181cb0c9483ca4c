/*
 * Holds the user ids already in the multi-account, the entry point the flow came from, and a flag
 * for opening auth alone, and moves them through an Android Parcel. writeToParcel writes a count,
 * each id, the entry point and the flag as an int, and CREATOR reads them back in that exact
 * order, so both sides must change together.
 */
package com.vk.auth.screendata

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import com.vk.superapp.multiaccount.api.MultiAccountEntryPoint

data class MultiAccountData(
    val usersInMultiAccount: List<UserId>,
    val from: MultiAccountEntryPoint,
    val openJustAuth: Boolean
) : Parcelable {

    companion object {

        /**
         * Shared default with no users, an entry point of Unknown(false), and openJustAuth off.
         */
        @JvmField
        val EMPTY = MultiAccountData(
            usersInMultiAccount = emptyList(),
            from = MultiAccountEntryPoint.Unknown(false),
            openJustAuth = false
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<MultiAccountData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): MultiAccountData {
                // The count written first sizes both the list and the loop, so a list of two ids
                // reads 2 and then two parcelables.
                val usersSize = parcel.readInt()
                val users = ArrayList<UserId?>(usersSize)
                repeat(usersSize) {
                    users += parcel.readParcelable<UserId>(MultiAccountData::class.java.classLoader)
                }
                return MultiAccountData(
                    usersInMultiAccount = users as List<UserId>,
                    from = parcel.readParcelable(MultiAccountData::class.java.classLoader)!!,
                    openJustAuth = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MultiAccountData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(usersInMultiAccount.size)
        usersInMultiAccount.forEach { out.writeParcelable(it, flags) }
        out.writeParcelable(from, flags)
        out.writeInt(if (openJustAuth) 1 else 0)
    }
}
