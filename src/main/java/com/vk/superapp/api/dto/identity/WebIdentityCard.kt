/*
 * Shared base for identity cards: subclasses supply the label, type, title, subtitle, id and JSON
 * form. By default two cards are equal when their cardId matches, the hash is the cardId, and
 * toString prints the JSON.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject

abstract class WebIdentityCard : Serializer.StreamParcelableAdapter() {

    abstract val identityLabel: WebIdentityLabel

    abstract val type: String

    abstract val title: String

    abstract val subTitle: String

    abstract val cardId: Int

    abstract fun getJSON(): JSONObject

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return (other as WebIdentityCard).cardId == cardId
    }

    override fun hashCode(): Int {
        return cardId
    }

    override fun toString(): String {
        return getJSON().toString()
    }
}
