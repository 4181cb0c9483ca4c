/*
 * Keeps the optional first name, last name, phone and avatar of the user, with value equality over
 * all four fields.
 */
package com.vk.superapp.api.dto.qr

class Profile(
    val userFirstName: String?,
    val userLastName: String?,
    val phone: String?,
    val userAvatarUrl: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profile) return false

        if (userFirstName != other.userFirstName) return false
        if (userLastName != other.userLastName) return false
        if (phone != other.phone) return false
        if (userAvatarUrl != other.userAvatarUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // The first field is nullable too; Kotlin's hashCode on a nullable receiver returns 0 for
        // null, so a profile with every field null hashes to 0.
        var result = userFirstName.hashCode()
        result = 31 * result + (userLastName?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (userAvatarUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "Profile(userFirstName=$userFirstName, userLastName=$userLastName, " +
            "phone=$phone, userAvatarUrl=$userAvatarUrl)"
}
