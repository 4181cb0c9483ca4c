package ru.brisarex.dbz.data.repositories.communication

import ru.brisarex.dbz.data.models.response.NotificationPreview
import ru.brisarex.dbz.utils.errors.ResponseWrapper

interface ICommunicationApiRepository {
    /**
     * A null cursorId asks for the first page; otherwise the page after that notification id.
     */
    suspend fun getNotifications(cursorId: String?): ResponseWrapper<List<NotificationPreview>>
    suspend fun readAll(): ResponseWrapper<Boolean>
    suspend fun getUnreadCount(): ResponseWrapper<Int>
    suspend fun updateNotificationToken(token: String): ResponseWrapper<Boolean>
}
