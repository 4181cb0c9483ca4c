/*
 * Story sticker action carrying an app id and an optional app context, with value equality,
 * Serializer round-tripping and JSON output. CREATOR reads the fields back in the same order
 * serializeTo writes them (int, then string), so the two must change together.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebActionApp(
    @JvmField val appId: Int,
    @JvmField val appContext: String?
) : StickerAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }
        if (other !is WebActionApp){
            return false
        }
        if (appId != other.appId){
            return false
        }
        if (appContext != other.appContext){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = appId
        // A null context adds 0, so appId 5 with no context hashes to 31*5 + 0 = 155, which fits
        // equals treating two null contexts as equal.
        result = 31 * result + (appContext?.hashCode() ?: 0)
        return result
    }

    override fun serializeTo(s: Serializer) {
        s.writeInt(appId)
        s.writeString(appContext)
    }

    override fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("app_id", appId)
        // With org.json, putting a null value removes the key, so a missing context leaves
        // app_context out of the object.
        obj.put("app_context", appContext)
        return obj
    }

    override fun toString(): String {
        return "WebActionApp(appId=$appId, appContext=$appContext)"
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebActionApp> = object : Serializer.Creator<WebActionApp>() {
            override fun newArray(size: Int): Array<WebActionApp?> {
                return arrayOfNulls(size)
            }

            override fun createFromSerializer(s: Serializer): WebActionApp {
                return WebActionApp(s.readInt(), s.readString())
            }
        }
    }
}
