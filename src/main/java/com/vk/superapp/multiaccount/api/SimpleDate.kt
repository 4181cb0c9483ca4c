/*
 * Day, month and year triple that can be written to a Parcel, to JSON and to a dotted string, and
 * parsed back from that string with -1 marking any missing or unreadable part.
 */
package com.vk.superapp.multiaccount.api

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.util.JSONSerialize
import org.json.JSONObject

class SimpleDate(
    val dayOfMonth: Int,
    val month: Int,
    val year: Int
) : Parcelable, JSONSerialize {

    companion object {
        @JvmField
        val INVALID = SimpleDate(-1, -1, -1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleDate> {
            // Reads day, month and year in the same order that writeToParcel writes them.
            override fun createFromParcel(source: Parcel): SimpleDate =
                SimpleDate(source.readInt(), source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<SimpleDate?> = arrayOfNulls(size)
        }

        /**
         * Splits on dots and maps each part through toIntOrNull, using -1 for non-numeric or
         * absent parts and ignoring any part beyond the third. "5.3.2020" gives 5, 3, 2020, while
         * "abc" gives a date equal to INVALID.
         */
        fun fromString(dateString: String): SimpleDate {
            val dateIntTriple =
                dateString.split(".").map { it.toIntOrNull() ?: -1 }
            return SimpleDate(
                dateIntTriple.getOrNull(0) ?: -1,
                dateIntTriple.getOrNull(1) ?: -1,
                dateIntTriple.getOrNull(2) ?: -1
            )
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleDate) return false

        if (dayOfMonth != other.dayOfMonth) return false
        if (month != other.month) return false
        if (year != other.year) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dayOfMonth
        result = 31 * result + month
        result = 31 * result + year
        return result
    }

    override fun toJSONObject(): JSONObject =
        JSONObject()
            .put("dayOfMonth", dayOfMonth)
            .put("month", month)
            .put("year", year)

    /**
     * Day and month below 10 get a leading zero, but year does not: day 5, month 3, year 2020
     * prints as "05.03.2020", which fromString reads back.
     */
    override fun toString(): String = "${dayOfMonth.toStringWithZero()}" +
            ".${month.toStringWithZero()}" +
            ".${year}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayOfMonth)
        dest.writeInt(month)
        dest.writeInt(year)
    }

    private fun Int.toStringWithZero(): String = if (this < 10) "0${this}" else "$this"

}
