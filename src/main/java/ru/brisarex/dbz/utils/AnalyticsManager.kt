package ru.brisarex.dbz.utils

import io.appmetrica.analytics.AppMetrica

object AnalyticsManager {

    /**
     * Логирует событие авторизации; вход в аккаунт отправляется сразу.
     */
    fun reportAuthEvent(event: AuthEvent) {
        // Only LOGGED_IN flushes the event buffer right away.
        reportEvent(event.key, isCountFinish = event == AuthEvent.LOGGED_IN)
    }

    /**
     * Логирует событие заказа.
     */
    fun reportOrderEvent(event: OrderEvent) {
        reportEvent(event.key)
    }

    /**
     * Общее логирование; при isCountFinish буфер событий отправляется немедленно.
     */
    fun reportEvent(event: String, value: String? = null, isCountFinish: Boolean = false) {
        // An empty value is treated like null, so the event is reported by name alone.
        if (value.isNullOrEmpty()) {
            AppMetrica.reportEvent(event)
        } else {
            AppMetrica.reportEvent(event, value)
        }
        if (isCountFinish) {
            AppMetrica.sendEventsBuffer()
        }
    }
}
