package app.util

import android.os.Parcel

/**
 * List headers for the DTO parcels. The caller writes the items from the returned iterator.
 */
object ParcelListWriter {
    /** Present list: a nonzero marker, then the size. */
    @JvmStatic
    fun <T> writeList(out: Parcel, list: List<T>): Iterator<T> {
        out.writeInt(1)
        out.writeInt(list.size)
        return list.iterator()
    }

    @JvmStatic
    fun <T> writePresentList(out: Parcel, list: List<T>): Iterator<T> = writeList(out, list)

    /** Present nullable list (parcel first): a nonzero marker, then the size. */
    @JvmStatic
    fun <T> writeSizeAndIterate(out: Parcel, list: List<T>): Iterator<T> = writeList(out, list)

    /** Non-null list (list first): the size only, no marker. */
    @JvmStatic
    fun <T> writeSizeAndIterate(list: List<T>, out: Parcel): Iterator<T> {
        out.writeInt(list.size)
        return list.iterator()
    }
}
