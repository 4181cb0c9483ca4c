/*
 * Represents a contact label that is either predefined, identified by a positive id, or custom,
 * identified by its name when the id is zero or negative. Equality and hashing follow that split,
 * toString builds a small JSON object, and serializeTo writes the id then the name in the same
 * order CREATOR reads them back.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject
import java.util.Locale

class WebIdentityLabel(
    val labelId: Int,
    val labelName: String
) : Serializer.StreamParcelableAdapter() {

    val isCustom: Boolean
        get() = labelId <= 0

    override fun equals(other: Any?): Boolean {
        other ?: return false

        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as WebIdentityLabel
        // Custom labels match on their name ignoring case, so (0, "Home") equals (-1, "HOME");
        // predefined labels match on id alone, and a custom label never equals a predefined one.
        return if (isCustom && other.isCustom) {
            labelName.lowercase(Locale.ROOT) == other.labelName.lowercase(Locale.ROOT)
        } else if (!isCustom && !other.isCustom) {
            labelId == other.labelId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return if (isCustom) labelName.lowercase(Locale.ROOT).hashCode() else labelId
    }

    override fun serializeTo(s: Serializer) {
        s.writeInt(labelId)
        s.writeString(labelName)
    }

    override fun toString() = JSONObject().also {
        // The id is left out for custom labels, so the name alone identifies them in the JSON.
        if (labelId > 0) it.put("id", labelId)
        it.put("name", labelName)
    }.toString()

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityLabel>() {
            override fun createFromSerializer(s: Serializer) = WebIdentityLabel(
                s.readInt(), s.readString()!!
            )

            override fun newArray(i: Int) = arrayOfNulls<WebIdentityLabel?>(i)
        }
    }
}
