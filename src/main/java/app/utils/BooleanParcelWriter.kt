package app.utils

import android.os.Parcel

/** A present Boolean: a nonzero marker (1), then 1 for true or 0 for false (see app.util.BooleanParcelWriter). */
object BooleanParcelWriter {
    @JvmStatic
    fun write(out: Parcel, value: Boolean) = app.util.BooleanParcelWriter.writeNullableBoolean(out, value)
}
