/*
 * Sealed UI state: Loading, or Success carrying the list of notification previews.
 */
package ru.brisarex.dbz.ui.states

import ru.brisarex.dbz.data.models.response.NotificationPreview

sealed class NotificationsState {
    object Loading : NotificationsState()
    data class Success(val notifications: List<NotificationPreview>) : NotificationsState()
}
