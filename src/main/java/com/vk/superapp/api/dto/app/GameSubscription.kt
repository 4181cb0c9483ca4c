/*
 * Describes one game subscription with its price, period, timestamps, status and renewal flags.
 * serializeTo writes the sixteen fields in constructor order and CREATOR reads them back by
 * position, so the two lists must change together. parse builds an instance from JSON: id, name,
 * title, price and period_days are required, and other missing keys become 0, an empty string or
 * false.
 */
package com.vk.superapp.api.dto.app

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class GameSubscription(val id: Int,
                       val name: String,
                       val title: String,
                       val price: Int,
                       val periodDays: Int,
                       val startTime: Long,
                       val endTime: Long,
                       val nextChargeTime: Long,
                       val photoUrl: String,
                       val description: String,
                       val currency: String,
                       val amount: Long,
                       val trialEndTime: Long,
                       val status: Int,
                       val isActive: Boolean,
                       val isAutoRenewable : Boolean) : Serializer.StreamParcelableAdapter() {

    /**
     * Each write's type must match the read at the same position in createFromSerializer; for
     * example, swapping price and periodDays keeps both as Ints and silently exchanges their
     * values instead of failing.
     */
    override fun serializeTo(s: Serializer) {
        s.apply {
            writeInt(id)
            writeString(name)
            writeString(title)
            writeInt(price)
            writeInt(periodDays)
            writeLong(startTime)
            writeLong(endTime)
            writeLong(nextChargeTime)
            writeString(photoUrl)
            writeString(description)
            writeString(currency)
            writeLong(amount)
            writeLong(trialEndTime)
            writeInt(status)
            writeBoolean(isActive)
            writeBoolean(isAutoRenewable)
        }
    }

    companion object CREATOR : Serializer.Creator<GameSubscription>() {
            /**
             * The arguments are positional, so their order mirrors serializeTo; each
             * readString()!! throws if a string comes back null.
             */
            override fun createFromSerializer(s: Serializer): GameSubscription = s.run {
                GameSubscription(
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readLong(),
                    readInt(),
                    readBoolean(),
                    readBoolean()
                )
            }

            /**
             * Allocates a typed array for the Parcelable machinery; every entry starts as null.
             */
            override fun newArray(size: Int) = arrayOfNulls<GameSubscription>(size)

            /** Reads the keys named after the fields in snake case (period_days, is_auto_renewable...). */
            fun parse(json: JSONObject): GameSubscription = GameSubscription(
                json.getInt("id"),
                json.getString("name"),
                json.getString("title"),
                json.getInt("price"),
                json.getInt("period_days"),
                json.optLong("start_time"),
                json.optLong("end_time"),
                json.optLong("next_charge_time"),
                json.optString("photo_url"),
                json.optString("description"),
                json.optString("currency"),
                json.optLong("amount"),
                json.optLong("trial_end_time"),
                json.optInt("status"),
                json.optBoolean("is_active"),
                json.optBoolean("is_auto_renewable")
            )
    }
}
