/*
 * Describes a market item sticker action with a required title and an optional product id, owner
 * and link. It converts to a positional binary record through serializeTo and the companion
 * CREATOR, and to JSON through toJson. equals and hashCode compare the same four fields, so
 * instances with equal fields act as one hash key.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import com.vk.dto.common.id.UserId
import org.json.JSONObject

@Suppress("EqualsOrHashCode", "EqualsWithItself")
class WebActionMarketItem(
    @JvmField val title: String,
    @JvmField val productId: Long?,
    @JvmField val ownerId: UserId?,
    @JvmField val link: String?
) : StickerAction() {
    /**
     * Field order here is the wire format: createFromSerializer reads title, productId, ownerId
     * and link back in this sequence, so reordering either side alone shifts every later field.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(title)
        s.writeLongOpt(productId)
        s.writeParcelable(ownerId)
        s.writeString(link)
    }

    /**
     * Nullable fields reach JSONObject.put as objects, and org.json removes the key when the value
     * is null, so absent optional fields are left out of the result.
     */
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("title", title)
            put("product_id", productId)
            put("owner_id", ownerId)
            put("link", link)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionMarketItem) return false

        if (title != other.title) return false
        if (productId != other.productId) return false
        if (ownerId != other.ownerId) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Null optional fields contribute 0, so the hash is defined for every instance; Int
        // arithmetic wraps on overflow.
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (ownerId?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebActionMarketItem(" +
                "title=$title" +
                ", productId=$productId" +
                ", ownerId=$ownerId" +
                ", link=$link" +
                ")"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Serializer.Creator<WebActionMarketItem>() {
            override fun newArray(size: Int): Array<WebActionMarketItem?> = arrayOfNulls(size)

            override fun createFromSerializer(s: Serializer): WebActionMarketItem {
                // The title is read with !!, so a record whose first string comes back null throws
                // NullPointerException instead of building an item with a null title.
                return WebActionMarketItem(
                    s.readString()!!,
                    s.readLongOpt(),
                    s.readParcelable(UserId::class.java.classLoader),
                    s.readString()
                )
            }
        }
    }
}
