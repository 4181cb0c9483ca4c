package utils

import android.os.Parcel
import android.os.Parcelable
import app.util.BooleanParcelWriter
import app.util.ParcelListReader

/** Parcel helpers of the DTOs that import them from here. */
object ParcelUtils {
    /** A present Boolean: a nonzero marker (1), then 1 for true or 0 for false. */
    @JvmStatic
    fun writeBoolean(out: Parcel, value: Boolean) = BooleanParcelWriter.writeNullableBoolean(out, value)

    /** Reads one item written by writeToParcel into the list and returns the next index. */
    @JvmStatic
    fun <T> addFromParcel(creator: Parcelable.Creator<out T>, parcel: Parcel, list: MutableList<in T>, index: Int): Int =
        ParcelListReader.readItem(creator, parcel, list, index)

    @JvmStatic
    fun <T> addParcelItem(creator: Parcelable.Creator<out T>, parcel: Parcel, list: MutableList<in T>, index: Int): Int =
        ParcelListReader.readItem(creator, parcel, list, index)

    @JvmStatic
    fun <T> readElement(creator: Parcelable.Creator<out T>, parcel: Parcel, list: MutableList<in T>, index: Int): Int =
        ParcelListReader.readItem(creator, parcel, list, index)

    /** Reads one item written by writeParcelable (class name first) with the class's loader; returns the next index. */
    @JvmStatic
    fun <T> readParcelableItem(cls: Class<*>, parcel: Parcel, list: MutableList<T>, index: Int): Int =
        ParcelListReader.readItem(cls, parcel, list, index)
}
