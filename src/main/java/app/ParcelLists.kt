package app

import android.os.Parcel

object ParcelLists {
    /** Header of a present list: a nonzero marker (1), then the size; the caller writes the items it iterates. */
    @JvmStatic
    fun <T> writeListHeader(out: Parcel, list: List<T>): Iterator<T> = app.util.ParcelListWriter.writeList(out, list)
}
