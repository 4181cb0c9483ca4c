/*
 * Sign-in steps, from starting phone or VK login through requesting an SMS or call to logging in,
 * each with a key string.
 */
package ru.brisarex.dbz.utils

enum class AuthEvent(val key: String) {
    STARTED_AUTH_BY_PHONE("Авторизация - Начал вход по телефону"),
    STARTED_ENTERING_PHONE_NUMBER("Авторизация - Начал вводить номер"),
    STARTED_AUTH_BY_VK("Авторизация - Начал вход через VK"),
    REQUESTED_SMS("Авторизация - Запросил SMS"),
    REQUESTED_CALL("Авторизация - Запросил звонок"),
    LOGGED_IN("Авторизация - Вошел")
}
