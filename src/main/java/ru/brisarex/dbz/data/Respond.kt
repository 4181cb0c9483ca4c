/*
 * Realm record of a user's price, texts, flags and unread message count. Gson fills message from
 * the JSON field comment.
 */
package ru.brisarex.dbz.data

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import java.util.Date

open class Respond(
    // id
    var id: String = "",
    // Пользователь
    var user: User? = null,
    // Лучшее предложение (флаг)
    var isBest: Boolean = false,
    // Цена
    var price: Int = 100,
    // Описание
    var description: String? = null,
    // Сообщение
    @SerializedName("comment")
    var message: String? = null,
    // Время последнего обновления
    var updatedAt: Date? = null,
    // count unread messages
    var unreadMessagesCount: Int = 0,
    var rejectedAt: Date? = null,
) : RealmObject() {

    /**
     * Builds a new unmanaged object with only the unread count replaced, so the stored record
     * stays unchanged until the copy is saved.
     */
    fun copy(
        unread: Int
    ): Respond {
        return Respond(
            id = id,
            user = user,
            isBest = isBest,
            price = price,
            description = description,
            message = message,
            updatedAt = updatedAt,
            unreadMessagesCount = unread,
            rejectedAt = rejectedAt,
        )
    }
}
