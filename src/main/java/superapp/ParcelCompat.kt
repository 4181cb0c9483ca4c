package superapp

import android.os.Parcel

/** Reads a boolean written as one byte, 1 or 0 (any non-zero byte reads as true). */
fun Parcel.readBooleanCompat(): Boolean = readByte().toInt() != 0
