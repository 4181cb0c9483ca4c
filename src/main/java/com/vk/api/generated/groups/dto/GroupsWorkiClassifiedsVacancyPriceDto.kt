/*
 * Holds whether vacancy pricing is enabled for a group and the price of one vacancy. Gson maps
 * both fields from JSON, and they are copied through Parcels as two ints.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param enabled - Whether the feature is active.
 * @param vacancyPrice - Price of one vacancy.
 */
data class GroupsWorkiClassifiedsVacancyPriceDto(
    @SerializedName("enabled")
    private val enabled: Boolean,
    @SerializedName("vacancy_price")
    private val vacancyPrice: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order here, enabled and then vacancyPrice, must match the named-argument order in
        // createFromParcel. Kotlin evaluates named arguments as written, and each readInt consumes
        // the next int.
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(vacancyPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsWorkiClassifiedsVacancyPriceDto> = object : Parcelable.Creator<GroupsWorkiClassifiedsVacancyPriceDto> {
            override fun createFromParcel(parcel: Parcel): GroupsWorkiClassifiedsVacancyPriceDto = GroupsWorkiClassifiedsVacancyPriceDto(
                enabled = parcel.readInt() != 0,
                vacancyPrice = parcel.readInt()
            )

            override fun newArray(size: Int): Array<GroupsWorkiClassifiedsVacancyPriceDto?> = arrayOfNulls(size)
        }
    }
}
