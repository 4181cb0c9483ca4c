/*
 * Carries an ad config id and a test-mode flag as a value object that can pass through an Android
 * Parcel; writeToParcel and createFromParcel must keep the same field order.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

class WebAdConfig(val id: Int, val testMode: Boolean) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebAdConfig) return false
        if (id != other.id) return false
        return testMode == other.testMode
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // The flag is folded in as 1 or 0, so for id 5 and testMode true the hash is 5 * 31 + 1 =
        // 156.
        result = 31 * result + (if (testMode) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WebAdConfig(id=$id, testMode=$testMode)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The Boolean travels as an Int, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (testMode) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WebAdConfig> {
        override fun newArray(size: Int): Array<WebAdConfig?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): WebAdConfig {
            return WebAdConfig(
                id = parcel.readInt(),
                testMode = parcel.readInt() != 0
            )
        }
    }
}
