/*
 * Carries one identity request (the requested data types, the user's identity card, the app, a
 * request id and a mutable state string) and lets it be written to and rebuilt from a Serializer
 * stream. serializeTo writes the fields in a fixed order, and CREATOR reads them back in that same
 * order. Looking up an entry by type is handed to WebIdentityHelper along with the stored card.
 */
package com.vk.superapp.browser.internal.ui.identity

import com.vk.core.extensions.join
import com.vk.core.preference.BgApplyPreferences
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityCardData

internal class WebIdentityContext(
    val requestTypes: List<String>,
    val identityCard: WebIdentityCardData,
    val app: WebApiApplication,
    val requestId: Int,
    var state: String?,
) : Serializer.StreamParcelableAdapter() {

    // True if the card has no entries for at least one of the requested types
    fun hasEmptyIdentityData(): Boolean =
        requestTypes.any {
            // Unknown type names never count as empty, so only email, phone or address can make
            // this true, and an empty requestTypes always gives false.
            when (it) {
                "email" -> identityCard.emails.isEmpty()
                "phone" -> identityCard.phones.isEmpty()
                "address" -> identityCard.addresses.isEmpty()
                else -> false
            }
        }

    /**
     * The helper picks the selected entry of this type using the preferences, and the result may
     * be null.
     */
    fun getIdentityByType(preferences: BgApplyPreferences, type: String): WebIdentityCard? {
        return WebIdentityHelper.getSelectedIdentityByType(
            preferences = preferences,
            identity = identityCard,
            type = type
        )
    }

    /**
     * The write order here must match the read order in createFromSerializer, or every later field
     * is read wrongly.
     */
    override fun serializeTo(s: Serializer) {
        s.writeInt(requestId)
        s.writeString(requestTypes.join())
        s.writeStreamParcelable(identityCard)
        s.writeParcelable(app)
        s.writeString(state)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityContext> = object : Serializer.Creator<WebIdentityContext>() {
            override fun createFromSerializer(s: Serializer): WebIdentityContext {
                val requestId = s.readInt()
                // The non-null assertions here and below make a stream without types, card or app
                // throw, rather than build a partial context.
                val requestedSubscopes = s.readString()!!.split(",")
                val identityCard = s.readStreamParcelable<WebIdentityCardData>(WebIdentityCardData::class.java.classLoader)!!
                val app = s.readParcelable<WebApiApplication>()!!
                val state = s.readString()
                return WebIdentityContext(requestedSubscopes, identityCard, app, requestId, state)
            }

            override fun newArray(size: Int): Array<WebIdentityContext?> = arrayOfNulls(size)
        }
    }
}
