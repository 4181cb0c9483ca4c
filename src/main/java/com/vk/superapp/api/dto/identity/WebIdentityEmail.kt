/*
 * Models one saved email as an identity card, with the label name as its title and the address as
 * its subtitle. It writes the label, the email and the id to a Serializer, and CREATOR reads them
 * back in that same order. Equality and hashing cover all three fields rather than the id alone.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebIdentityEmail(
    override val identityLabel: WebIdentityLabel,
    val email: String,
    override val cardId: Int
) : WebIdentityCard() {

    override val type: String
        get() = "email"

    override val title: String
        get() = identityLabel.labelName

    override val subTitle: String
        get() = email

    /**
     * The JSON carries only the label name and the email; cardId is not included.
     */
    override fun getJSON(): JSONObject {
        val jo = JSONObject()
        jo.put("label", identityLabel.labelName)
        jo.put("email", email)
        return jo
    }

    override fun serializeTo(s: Serializer) {
        with(s) {
            writeStreamParcelable(identityLabel)
            writeString(email)
            writeInt(cardId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebIdentityEmail) return false

        if (identityLabel != other.identityLabel) return false
        if (email != other.email) return false
        if (cardId != other.cardId) return false

        return true
    }

    /**
     * Combines the three fields with the usual multiplier of 31, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = identityLabel.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + cardId
        return result
    }

    override fun toString(): String = "WebIdentityEmail(label=$identityLabel, email=$email, id=$cardId)"

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityEmail>() {
            // Field reads follow serializeTo's order: label, email, then cardId. A null label or
            // email fails the non-null assertion and throws.
            override fun createFromSerializer(s: Serializer) = with(s) {
                WebIdentityEmail(
                    readStreamParcelable<WebIdentityLabel>(WebIdentityLabel::class.java.classLoader)!! as WebIdentityLabel,
                    readString()!!,
                    readInt()
                )
            }

            override fun newArray(i: Int) = arrayOfNulls<WebIdentityEmail>(i)
        }
    }
}
