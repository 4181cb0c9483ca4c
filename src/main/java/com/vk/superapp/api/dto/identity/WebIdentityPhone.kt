/*
 * Wraps a phone entry as an identity card of type "phone", with its label name as title and a
 * normalized number as subtitle. Instances are compared and hashed by label, raw number and id,
 * and serializeTo writes the label, number and id in the order CREATOR reads them.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebIdentityPhone(
    val label: WebIdentityLabel,
    private val number: String,
    private val phoneId: Int
) : WebIdentityCard() {

    override val identityLabel = label

    override val type = "phone"

    override val cardId = phoneId

    override val title = label.labelName

    /**
     * Adds a leading plus only when it is missing, so "12345" becomes "+12345" while "+12345"
     * stays as it is.
     */
    val phoneNumber: String
        get() = if (number.startsWith("+")) number else "+$number"

    /**
     * Puts the number as stored, without the plus that phoneNumber may add, and the label by name
     * only, not by id.
     */
    override fun getJSON(): JSONObject = JSONObject().also {
        it.put("label", label.labelName)
        it.put("number", number)
    }

    override val subTitle: String
        get() = phoneNumber

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebIdentityPhone) return false

        // Uses WebIdentityLabel equality, so two custom labels that differ only in letter case
        // still match here.
        if (label != other.label) return false
        if (number != other.number) return false
        if (phoneId != other.phoneId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + phoneId
        return result
    }

    override fun serializeTo(s: Serializer) {
        s.writeStreamParcelable(label)
        s.writeString(number)
        s.writeInt(phoneId)
    }

    override fun toString() = "WebIdentityPhone(label=$label, number=$number, id=$phoneId)"

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityPhone>() {
            override fun createFromSerializer(s: Serializer) = WebIdentityPhone(
                s.readStreamParcelable<WebIdentityLabel>(
                    WebIdentityLabel::class.java.classLoader
                )!!,
                s.readString()!!, s.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<WebIdentityPhone?>(size)
        }
    }
}
