/*
 * Holds one registration tracking element, made of a name and a string value, with equality by
 * both fields and stream serialization. serializeTo writes the name's ordinal and then the value,
 * and CREATOR reads them back in that same order, so the two must change together.
 */
package com.vk.auth

import com.vk.core.serialize.Serializer
import com.vk.registration.funnels.TrackingElement

class RegistrationTrackingElement(
    val name: TrackingElement.Registration,
    val value: String
) : Serializer.StreamParcelableAdapter() {

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationTrackingElement) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    final override fun serializeTo(serializer: Serializer) = serializer.run {
        // Only the ordinal is stored, so reordering the TrackingElement.Registration constants
        // changes what previously written data reads back as.
        writeInt(name.ordinal)
        writeString(value)
    }

    final override fun toString(): String {
        return "RegistrationTrackingElement(name=$name, value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<RegistrationTrackingElement>() {
            override fun createFromSerializer(serializer: Serializer): RegistrationTrackingElement = serializer.run {
                // readString()!! throws NullPointerException if the stream holds a null string for
                // the value.
                RegistrationTrackingElement(
                    TrackingElement.Registration.values()[readInt()],
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<RegistrationTrackingElement?> = arrayOfNulls(size)
        }
    }
}
