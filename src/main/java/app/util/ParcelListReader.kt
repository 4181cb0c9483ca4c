package app.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads one list item from a DTO parcel, appends it and returns the next index.
 * With a CREATOR the item was written by writeToParcel; with a class it was written by writeParcelable
 * and is read with that class's loader.
 */
object ParcelListReader {
    @JvmStatic
    fun <T> readItem(creator: Parcelable.Creator<out T>, parcel: Parcel, list: MutableList<in T>, index: Int): Int {
        list.add(creator.createFromParcel(parcel))
        return index + 1
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> readItem(cls: Class<*>, parcel: Parcel, list: MutableList<T>, index: Int): Int {
        list.add(parcel.readParcelable<Parcelable>(cls.classLoader) as T)
        return index + 1
    }
}
