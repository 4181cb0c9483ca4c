/*
 * Lists three ad kinds and makes them Parcelable by ordinal, so the writing and reading sides must
 * share the same constant order. parse maps a name to a constant regardless of case.
 */
package com.vk.superapp.api.dto.ad

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

enum class AdvertisementType : Parcelable {
    PRELOADER,
    REWARD,
    INTERSTITIAL;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdvertisementType> {
            override fun createFromParcel(parcel: Parcel): AdvertisementType {
                return values()[parcel.readInt()]
            }

            override fun newArray(size: Int): Array<AdvertisementType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * valueOf throws IllegalArgumentException for any name that matches no constant after
         * uppercasing with the root locale.
         */
        fun parse(str: String): AdvertisementType = valueOf(str.uppercase(Locale.ROOT))
    }
}
