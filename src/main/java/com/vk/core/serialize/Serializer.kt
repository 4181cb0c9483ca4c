/*
 * Wraps a Parcel so StreamParcelable types can write and read their own fields. writeToParcel
 * builds a Serializer on the destination Parcel and calls serializeTo. A Creator builds one on the
 * source Parcel and calls createFromSerializer. Reads must come in the same order and with the
 * same types as the writes, because the Parcel keeps no field names. The optional and list helpers
 * add small conventions on top of the plain Parcel calls.
 */
package com.vk.core.serialize

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Reads and writes the fields of a StreamParcelable over a Parcel, in the order the caller names them.
 */
class Serializer(private val parcel: Parcel) {

    interface StreamParcelable : Parcelable {
        fun serializeTo(s: Serializer)

        override fun describeContents(): Int = 0

        /**
         * The platform flags are dropped, so serializeTo writes the same bytes whatever flags are
         * passed.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = writeToParcel(dest)

        fun writeToParcel(parcel: Parcel) = serializeTo(Serializer(parcel))
    }

    abstract class StreamParcelableAdapter : StreamParcelable

    abstract class Creator<T> : Parcelable.Creator<T> {
        abstract fun createFromSerializer(s: Serializer): T

        override fun createFromParcel(source: Parcel): T = createFromSerializer(Serializer(source))
    }

    class DeserializationError(cause: Throwable) : RuntimeException(cause)

    fun writeString(value: String?) = parcel.writeString(value)
    fun readString(): String? = parcel.readString()

    fun writeInt(value: Int) = parcel.writeInt(value)
    fun readInt(): Int = parcel.readInt()

    fun writeByte(value: Byte) = parcel.writeByte(value)

    fun writeLong(value: Long) = parcel.writeLong(value)
    fun readLong(): Long = parcel.readLong()

    fun writeSerializable(value: Serializable?) = parcel.writeSerializable(value)
    fun readSerializable(): Serializable? = parcel.readSerializable()

    /**
     * A boolean takes one byte, 1 or 0. readBoolean treats any nonzero byte as true.
     */
    fun writeBoolean(value: Boolean) = parcel.writeByte(if (value) 1 else 0)
    fun readBoolean(): Boolean = parcel.readByte() != 0.toByte()

    /**
     * An optional value is a boolean flag, followed by the value only when it is present.
     * writeIntOpt(7) writes byte 1 and then int 7, while writeIntOpt(null) writes byte 0 alone.
     * The matching read takes the flag first to know whether an int follows.
     */
    fun writeIntOpt(value: Int?) {
        writeBoolean(value != null)
        if (value != null) parcel.writeInt(value)
    }

    fun readIntOpt(): Int? = if (readBoolean()) parcel.readInt() else null

    fun writeLongOpt(value: Long?) {
        writeBoolean(value != null)
        if (value != null) parcel.writeLong(value)
    }

    fun readLongOpt(): Long? = if (readBoolean()) parcel.readLong() else null

    fun writeParcelable(value: Parcelable?) = parcel.writeParcelable(value, 0)

    @Suppress("DEPRECATION")
    fun <T : Parcelable> readParcelable(loader: ClassLoader?): T? = parcel.readParcelable(loader)

    inline fun <reified T : Parcelable> readParcelable(): T? = readParcelable(T::class.java.classLoader)

    fun writeStreamParcelable(value: StreamParcelable?) = writeParcelable(value)

    fun <T : StreamParcelable> readStreamParcelable(loader: ClassLoader?): T? = readParcelable(loader)

    fun writeParcelableList(list: List<Parcelable>?) = writeList(list)

    /**
     * A null list comes back as an empty ArrayList, so null and empty cannot be told apart after a
     * round trip.
     */
    fun <T : Parcelable> readParcelableList(loader: ClassLoader?): ArrayList<T> = readArrayList(loader) ?: ArrayList()

    fun writeList(list: List<*>?) = parcel.writeList(list)

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T> readArrayList(loader: ClassLoader?): ArrayList<T>? = parcel.readArrayList(loader) as ArrayList<T>?

    fun <T> readArrayList(cls: Class<T>): ArrayList<T>? = readArrayList(cls.classLoader)

    /**
     * The list is copied into an ArrayList so that readSerializableList can cast what it reads
     * back to ArrayList. Null is written as null and is read back as an empty list.
     */
    fun writeSerializableList(list: List<Serializable>?) = parcel.writeSerializable(list?.let { ArrayList(it) })

    @Suppress("UNCHECKED_CAST")
    fun <T : Serializable> readSerializableList(): ArrayList<T> = parcel.readSerializable() as ArrayList<T>? ?: ArrayList()

    fun writeBundle(bundle: Bundle?) = parcel.writeBundle(bundle)
    fun readBundle(loader: ClassLoader?): Bundle? = parcel.readBundle(loader)
}
