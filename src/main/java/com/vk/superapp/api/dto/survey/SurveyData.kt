/*
 * Holds an optional script and match flag, both null by default, and compares instances by the
 * value of both fields.
 */
package com.vk.superapp.api.dto.survey

class SurveyData(
    val script: String? = null,
    val match: Boolean? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyData) return false

        if (match != other.match) return false
        if (script != other.script) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, so an instance with both fields null hashes to 0.
        var result = match?.hashCode() ?: 0
        result = 31 * result + (script?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SurveyData(" +
            "match=$match, " +
            "script=$script" +
            ")"
}
