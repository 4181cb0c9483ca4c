/*
 * Holds an optional salary range, currency and pay period, each of which may be null, and
 * serializes them to a Parcel. Each field is written as a 0/1 presence flag, followed by its value
 * when present. createFromParcel reads these flag and value pairs in the same order: from, to,
 * currency, period. The nested PeriodDto enum is written as its constant name.
 */
package com.vk.api.generated.classifieds.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param from - Starting salary amount
 * @param to - Maximum salary amount
 * @param currency - Currency
 * @param period - Salary calculating period
 */
data class ClassifiedsWorkiSalaryDto(
    @SerializedName("from")
    val from: Int? = null,
    @SerializedName("to")
    val to: Int? = null,
    @SerializedName("currency")
    val currency: ClassifiedsWorkiCurrencyDto? = null,
    @SerializedName("period")
    val period: PeriodDto? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Example: from = 50000 and to = null writes 1, 50000, then 0. The reader sees flag 1 and
        // takes the next int, then sees 0 and returns null without reading anything more.
        if (from == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(from)
        }
        if (to == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(to)
        }
        if (currency == null) {
            writeInt(0)
        } else {
            writeInt(1)
            currency.writeToParcel(this, flags)
        }
        if (period == null) {
            writeInt(0)
        } else {
            writeInt(1)
            period.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Salary calculating period
     */
    enum class PeriodDto : Parcelable {
        @SerializedName("monthly")
        MONTHLY,

        @SerializedName("daily")
        DAILY,

        @SerializedName("hourly")
        HOURLY;

        /**
         * Writes the constant name, not the Gson value, so createFromParcel's valueOf expects
         * MONTHLY rather than monthly.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PeriodDto> {
            /**
             * valueOf throws IllegalArgumentException for any name other than MONTHLY, DAILY or
             * HOURLY.
             */
            override fun createFromParcel(parcel: Parcel): PeriodDto = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<PeriodDto?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClassifiedsWorkiSalaryDto> {
        override fun createFromParcel(parcel: Parcel): ClassifiedsWorkiSalaryDto = ClassifiedsWorkiSalaryDto(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else ClassifiedsWorkiCurrencyDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PeriodDto.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ClassifiedsWorkiSalaryDto?> = arrayOfNulls(size)
    }
}
