/*
 * Stores one integer point of a clickable area and writes it to a Serializer stream as x, then y.
 */
package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer

data class WebClickablePoint(val x: Int, val y: Int) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        with(s) {
            writeInt(x)
            writeInt(y)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebClickablePoint>() {
            // Reads in the same order that serializeTo writes, so the first int becomes x and the
            // second becomes y.
            override fun createFromSerializer(s: Serializer) =
                WebClickablePoint(s.readInt(), s.readInt())

            override fun newArray(size: Int) = arrayOfNulls<WebClickablePoint>(size)
        }
    }
}
