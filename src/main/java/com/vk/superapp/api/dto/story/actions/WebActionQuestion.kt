/*
 * Represents a question sticker action whose question text, button text, style and int color are
 * all required. serializeTo and CREATOR convert it to and from a positional binary record, and
 * toJson builds the JSON form. equals and hashCode compare the same four fields.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import org.json.JSONObject

@Suppress("EqualsOrHashCode", "EqualsWithItself")
class WebActionQuestion(
    @JvmField val question: String,
    @JvmField val button: String,
    @JvmField val style: String,
    @JvmField val color: Int
) : StickerAction() {
    /**
     * The three strings come first and color last; createFromSerializer reads them in the same
     * order, so changing one side alone breaks decoding.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(question)
        s.writeString(button)
        s.writeString(style)
        s.writeInt(color)
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("question", question)
            put("button", button)
            put("style", style)
            put("color", color)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionQuestion) return false

        if (question != other.question) return false
        if (button != other.button) return false
        if (style != other.style) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = question.hashCode()
        result = 31 * result + button.hashCode()
        result = 31 * result + style.hashCode()
        // color is added as its raw int value: with the earlier result r and color 5, this step
        // yields 31 * r + 5, wrapping on overflow.
        result = 31 * result + color
        return result
    }

    override fun toString(): String {
        return "WebActionQuestion(" +
                "question=$question" +
                ", button=$button" +
                ", style=$style" +
                ", color=$color" +
                ")"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Serializer.Creator<WebActionQuestion>() {
            override fun newArray(size: Int): Array<WebActionQuestion?> = arrayOfNulls(size)

            override fun createFromSerializer(s: Serializer): WebActionQuestion {
                // Every string is dereferenced with !!, so a null in any of the first three
                // positions throws NullPointerException.
                return WebActionQuestion(
                    s.readString()!!,
                    s.readString()!!,
                    s.readString()!!,
                    s.readInt()
                )
            }
        }
    }
}
