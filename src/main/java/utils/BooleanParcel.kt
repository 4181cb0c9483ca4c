package utils

import android.os.Parcel

/** A present Boolean: a nonzero marker (1), then 1 for true or 0 for false. */
object BooleanParcel {
    @JvmStatic
    fun write(out: Parcel, value: Boolean) = app.util.BooleanParcelWriter.writeNullableBoolean(out, value)
}
