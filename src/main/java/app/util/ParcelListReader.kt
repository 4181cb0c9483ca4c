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
    fun <T> readElement(creator: Parcelable.Creator<out T>, parcel: Parcel, list: MutableList<in T>, index: Int): Int =
        readItem(creator, parcel, list, index)

    @JvmStatic
    fun <T> readTypedItem(creator: Parcelable.Creator<out T>, parcel: Parcel, list: MutableList<in T>, index: Int): Int =
        readItem(creator, parcel, list, index)

    @JvmStatic
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> readItem(cls: Class<*>, parcel: Parcel, list: MutableList<T>, index: Int): Int {
        list.add(parcel.readParcelable<Parcelable>(cls.classLoader) as T)
        return index + 1
    }

    @JvmStatic
    fun <T> readListItem(cls: Class<*>, parcel: Parcel, list: MutableList<T>, index: Int): Int = readItem(cls, parcel, list, index)

    @JvmStatic
    fun <T> readParcelableItem(cls: Class<*>, parcel: Parcel, list: MutableList<T>, index: Int): Int = readItem(cls, parcel, list, index)

    @JvmStatic
    fun <T> read(cls: Class<*>, parcel: Parcel, list: MutableList<T>, index: Int): Int = readItem(cls, parcel, list, index)
}
