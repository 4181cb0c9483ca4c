/*
 * Holds one subscription's details, built from JSON by parse and copied through the Serializer
 * stream by serializeTo and createFromSerializer. createFromSerializer reads its arguments
 * positionally in the order serializeTo writes them, so adding or moving a field means changing
 * both methods together.
 */
package com.vk.superapp.api.dto.app

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebSubscriptionInfo(
    val subscriptionId: Int,
    val title: String,
    val status: Status,
    val photo: WebPhoto?,
    val description: String?,
    val price: Int,
    val trialPeriod: Int,
    val interval: Int,
    val isActive: Boolean,
    val isRenewable: Boolean,
    val currency: String,
    val amount: Int,
    val expirationTime: Long,
    val tag: String?
) : Serializer.StreamParcelableAdapter() {

    /**
     * Booleans go out as single bytes, 1 for true and 0 for false.
     */
    override fun serializeTo(serializer: Serializer) = with(serializer) {
        writeInt(subscriptionId)
        writeString(title)
        writeSerializable(status)
        // photo may be null; it is read back with WebPhoto's class loader.
        writeParcelable(photo)
        writeString(description)
        writeInt(price)
        writeInt(trialPeriod)
        writeInt(interval)
        writeByte(if (isActive) 1 else 0)
        writeByte(if (isRenewable) 1 else 0)
        writeString(currency)
        writeInt(amount)
        writeLong(expirationTime)
        writeString(tag)
    }

    /**
     * parse fills missing numbers with 0, missing booleans with false, and a missing title or
     * currency with an empty string, while an empty description or tag becomes null. photo is null
     * without an images array, and an images entry lacking both url and src makes WebImage.parse
     * throw.
     */
    companion object CREATOR : Serializer.Creator<WebSubscriptionInfo>() {
        /**
         * Reads a subscription object of the orders methods. subscription_id is required; a missing
         * status, like any other than "loaded", is WAITING.
         */
        fun parse(json: JSONObject): WebSubscriptionInfo = WebSubscriptionInfo(
            subscriptionId = json.getInt("subscription_id"),
            title = json.optString("title"),
            status = if (json.optString("status") == "loaded") Status.LOADED else Status.WAITING,
            photo = json.optJSONArray("images")?.let { WebImage.parse(it) }?.let { WebPhoto(it) },
            description = json.optString("description").ifEmpty { null },
            price = json.optInt("price"),
            trialPeriod = json.optInt("trial_period"),
            interval = json.optInt("interval"),
            isActive = json.optBoolean("is_active"),
            isRenewable = json.optBoolean("is_renewable"),
            currency = json.optString("currency"),
            amount = json.optInt("amount"),
            expirationTime = json.optLong("expiration_time"),
            tag = json.optString("tag").ifEmpty { null },
        )

        override fun createFromSerializer(serializer: Serializer): WebSubscriptionInfo = with(serializer) {
            WebSubscriptionInfo(
                readInt(),
                readString()!!,
                readSerializable() as Status,
                readParcelable(WebPhoto::class.java.classLoader),
                readString(),
                readInt(),
                readInt(),
                readInt(),
                readBoolean(),
                readBoolean(),
                readString()!!,
                readInt(),
                readLong(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<WebSubscriptionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
