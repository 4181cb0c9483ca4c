package ru.brisarex.dbz.data

/**
 * Profile fields sent for an update; any of them may be null.
 */
class UpdateProfileData(
    val firstname: String?,
    val lastname: String?,
    val email: String?,
    val description: String?
)
