package app.util

import android.os.Parcel

/** Writes a present Int as a nonzero marker (1) followed by the value; the reader takes a lone 0 as null. */
object IntegerParcelWriter {
    @JvmStatic
    fun write(out: Parcel, value: Int?) = ParcelIntegerWriter.writeNullableInt(out, value)
}
