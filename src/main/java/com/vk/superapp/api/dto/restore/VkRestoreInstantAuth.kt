/*
 * Holds details of an instant-auth restore request, with a status whose integer value stands for
 * waiting, allowed or denied.
 */
package com.vk.superapp.api.dto.restore

data class VkRestoreInstantAuth(
    val deviceName: String?,
    val time: Long?,
    val place: String?,
    val status: Status,
    val firstName: String?,
    val lastName: String?,
    val photo: String?,
    val city: String
) {
    enum class Status(val value: Int) {
        WAIT_CONFIRMATION(1), ALREADY_ALLOWED(2), ALREADY_DENIED(3)
    }
}
