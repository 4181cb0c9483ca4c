/*
 * Order events, created or cancelled, each paired with a key string.
 */
package ru.brisarex.dbz.utils

enum class OrderEvent(val key: String) {
    CREATED("Заказ - Создал"),
    CANCELLED("Заказ - Отменил")
}
