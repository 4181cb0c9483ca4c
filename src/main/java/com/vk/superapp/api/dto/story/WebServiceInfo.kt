/*
 * Writes a story's service settings to a Serializer stream and rebuilds them through CREATOR,
 * which must read the fields in exactly the order serializeTo writes them: mask id, text-editor
 * flag, optional suggestion id, then the two nullable flags. Reordering or adding a field on only
 * one side shifts every later read.
 */
package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer

data class WebServiceInfo(
    val maskId: String?,
    val openTextEditor: Boolean,
    val situationalSuggestId: Int?,
    val isMaskFavorite: Boolean?,
    val allowBackgroundEditor: Boolean?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeString(maskId)
        // The flag goes out as 1 or 0, and the reader decodes it with readBoolean at the same
        // position.
        s.writeByte(if (openTextEditor) 1 else 0)
        s.writeIntOpt(situationalSuggestId)
        // Nullable booleans: a presence byte, then the value byte if present
        if (isMaskFavorite == null) {
            s.writeByte(0)
        } else {
            s.writeByte(1)
            s.writeByte(if (isMaskFavorite) 1 else 0)
        }
        if (allowBackgroundEditor == null) {
            s.writeByte(0)
        } else {
            s.writeByte(1)
            s.writeByte(if (allowBackgroundEditor) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebServiceInfo>() {
            override fun createFromSerializer(s: Serializer): WebServiceInfo {
                val maskId = s.readString()
                val openTextEditor = s.readBoolean()
                val situationalSuggestId = s.readIntOpt()
                // A false presence value yields null without reading a second value, and any
                // exception while reading is rethrown as Serializer.DeserializationError. For
                // example, the written pair 1, 0 reads back as false, while a single 0 reads back
                // as null.
                val isMaskFavorite = try {
                    if (s.readBoolean()) s.readBoolean() else null
                } catch (e: Throwable) {
                    throw Serializer.DeserializationError(e)
                }
                val allowBackgroundEditor = try {
                    if (s.readBoolean()) s.readBoolean() else null
                } catch (e: Throwable) {
                    throw Serializer.DeserializationError(e)
                }
                return WebServiceInfo(
                    maskId = maskId,
                    openTextEditor = openTextEditor,
                    situationalSuggestId = situationalSuggestId,
                    isMaskFavorite = isMaskFavorite,
                    allowBackgroundEditor = allowBackgroundEditor,
                )
            }

            // Returns an array of the given size filled with nulls, as the creator contract
            // requires.
            override fun newArray(size: Int) = arrayOfNulls<WebServiceInfo?>(size)
        }
    }

}
