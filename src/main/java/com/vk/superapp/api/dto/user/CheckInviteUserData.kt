/*
 * Pairs a text with a photo URL, both required, and compares instances by value so that equal
 * pairs hash alike.
 */
package com.vk.superapp.api.dto.user

class CheckInviteUserData(
    val text: String,
    val photoUrl: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckInviteUserData) return false

        if (text != other.text) return false
        if (photoUrl != other.photoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 * text.hashCode() + photoUrl.hashCode().
        var result = text.hashCode()
        result = 31 * result + photoUrl.hashCode()
        return result
    }

    override fun toString(): String = "CheckInviteUserData(text=$text, photoUrl=$photoUrl)"
}
