package app.util

import android.os.Parcel

/**
 * Writes a present nullable Int the way the DTO readers expect it: a nonzero marker (1), then the value.
 * A null value (for callers that pass one) is a lone 0.
 */
object ParcelIntegerWriter {
    @JvmStatic
    fun writeNullableInt(out: Parcel, value: Int?) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(value)
        }
    }
}
