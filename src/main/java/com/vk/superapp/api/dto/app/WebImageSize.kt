/*
 * Describes one image size: its URL, its dimensions, a one-letter type and a padding flag. A
 * shorter constructor derives the type from the dimensions, and Parcel support writes and reads
 * the fields in the same order.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

data class WebImageSize constructor(
    val url: String,
    val height: Int,
    val width: Int,
    val type: Char,
    val withPadding: Boolean
) : Parcelable {

    constructor(url: String, height: Int, width: Int) : this(
        url = url,
        height = height,
        width = width,
        type = kotlin.run {
            val size = Math.max(width, height)
            // Branches are tried in order, so 0 gets 'o' before the range that also holds it, and
            // negatives and 1..75 get 's'. Example: width 135 and height 100 give 135, hence 'p'.
            when (size) {
                0 -> 'o'
                in Int.MIN_VALUE..75 -> 's'
                in 76..130 -> 'm'
                in 131..200 -> 'p'
                in 201..320 -> 'q'
                in 321..510 -> 'r'
                in 511..604 -> 'x'
                in 605..807 -> 'y'
                in 808..1080 -> 'z'
                else -> 'w'
            }
        },
        withPadding = false,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeInt(height)
        writeInt(width)
        // The type letter travels as its character code and is turned back with toChar on reading.
        writeInt(type.code)
        writeByte(if (withPadding) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WebImageSize> {
        override fun createFromParcel(parcel: Parcel): WebImageSize = with(parcel) {
            WebImageSize(
                url = readString()!!,
                height = readInt(),
                width = readInt(),
                type = readInt().toChar(),
                withPadding = readByte().toInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<WebImageSize?>(size)

        @JvmField
        val EMPTY = WebImageSize("", 1, 1, 'm', false)
    }
}
