package com.vk.superapp.api.dto.email

/**
 * Email creation response.
 * @property reason If status is false, cause description.
 * @property status Status of the check.
 * @property suggestions Suggested emails instead of user variant.
 */
internal class EmailCreationResponse(
    val reason: String?,
    val status: Boolean,
    val suggestions: List<String>?
) {

    /**
     * Equal when status, reason and suggestions all match. Suggestions compare element by element
     * in order, and a null list differs from an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailCreationResponse) return false

        if (status != other.status) return false
        if (reason != other.reason) return false
        if (suggestions != other.suggestions) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds with 1 or 0 from status, and null fields add 0, so hashing agrees with equals.
        var result = if (status) 1 else 0
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + (suggestions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmailCreationResponse(" +
                "status=$status, " +
                "reason=$reason, " +
                "suggestions=$suggestions)"
    }
}
