/*
 * Bundles an application, an optional leaderboard list and a user result into one Parcelable. The
 * private constructor reads them back in the exact order writeToParcel writes them.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

data class WebLeaderboardData(
    val apiApplication: WebApiApplication,
    val leaderboard: ArrayList<WebGameLeaderboard>?,
    val userResult: Int
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(WebApiApplication::class.java.classLoader)!!,
        parcel.readArrayList(WebGameLeaderboard::class.java.classLoader) as ArrayList<WebGameLeaderboard>?,
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(apiApplication, flags)
        // A null leaderboard is written as a null list, which readArrayList returns as null;
        // elements are resolved with WebGameLeaderboard's class loader.
        dest.writeList(leaderboard)
        dest.writeInt(userResult)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WebLeaderboardData> {
        override fun createFromParcel(parcel: Parcel): WebLeaderboardData {
            return WebLeaderboardData(parcel)
        }

        override fun newArray(size: Int): Array<WebLeaderboardData?> {
            return arrayOfNulls(size)
        }
    }
}
