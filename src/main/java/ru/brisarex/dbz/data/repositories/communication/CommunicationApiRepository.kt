/*
 * Forwards each notification call to MainService inside safeApiCall, so a non-2xx answer, which
 * MainService throws as ApiError, comes back as a failed ResponseWrapper rather than as an
 * exception. The class keeps no state, and every call is one request.
 */
package ru.brisarex.dbz.data.repositories.communication

import ru.brisarex.dbz.data.models.request.UpdateNotification
import ru.brisarex.dbz.data.models.response.NotificationPreview
import ru.brisarex.dbz.network.MainService
import ru.brisarex.dbz.utils.errors.ResponseWrapper
import ru.brisarex.dbz.utils.errors.safeApiCall

class CommunicationApiRepository(private val network: MainService) : ICommunicationApiRepository {

    /**
     * Page size is fixed at 20; a null cursorId is passed on unchanged.
     */
    override suspend fun getNotifications(cursorId: String?): ResponseWrapper<List<NotificationPreview>> =
        safeApiCall { network.getNotifications(cursor = cursorId, limit = 20) }

    override suspend fun readAll(): ResponseWrapper<Boolean> = safeApiCall { network.readAllNotifications() }

    override suspend fun getUnreadCount(): ResponseWrapper<Int> = safeApiCall { network.getUnreadNotificationsCount() }

    /**
     * The token is the Firebase Cloud Messaging one, so the provider is always "fcm".
     */
    override suspend fun updateNotificationToken(token: String): ResponseWrapper<Boolean> = safeApiCall {
        network.updateNotificationToken(UpdateNotification("fcm", token))
    }
}
