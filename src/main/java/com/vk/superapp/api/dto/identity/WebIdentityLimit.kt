/*
 * Holds a typed amount and streams it as type then amount; CREATOR reads the same order, and a
 * null type string read back fails the non-null assertion.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer

class WebIdentityLimit(
    val type: String,
    val amount: Int
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeString(type)
        s.writeInt(amount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityLimit>() {
            override fun createFromSerializer(s: Serializer) = WebIdentityLimit(
                s.readString()!!, s.readInt()
            )

            override fun newArray(i: Int) = arrayOfNulls<WebIdentityLimit?>(i)
        }
    }
}
