package floathelpers

import android.os.Parcel

object FloatListParcelWriter {
    /** Writes the size of an inner float list (no marker); the caller writes the floats it iterates. */
    @JvmStatic
    fun writeFloats(list: List<Float>, out: Parcel): Iterator<Float> = app.util.ParcelListWriter.writeSizeAndIterate(list, out)
}
