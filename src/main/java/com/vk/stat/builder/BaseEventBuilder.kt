/*
 * Turns the builder's screen and action into a SakStatEvent, asks the stat filter whether it is
 * wanted, then generates and saves its data through Stat. The builder must really be a
 * SakEventBuilder. On the main thread, generation and saving go to Stat.executor; on any other
 * thread they run on the caller. The event is returned whenever screen and action are set, whether
 * or not it gets saved.
 */
package com.vk.stat.builder

import android.os.Looper
import android.util.Log

import com.vk.log.L
import com.vk.stat.Stat
import com.vk.stat.model.StatEvent
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.sak.model.builders.SakEventBuilder

abstract class BaseEventBuilder<E: StatEvent>(val isEnabled: Boolean) {

    /**
     * Если true, эвент будет сохранён немедленно.
     */
    var storeImmediately: Boolean = false

    /**
     * Если не null, в качестве timestamp эвента будет использовано это значение.
     */
    val customTimestamp: Long?   = null

    /**
     * Отправить эвент.
     */
    fun buildAndSend(): SakStatEvent? {
        // Any subclass that is not a SakEventBuilder fails here with ClassCastException.
        val builder = this as SakEventBuilder
        val screen = builder.nonNullField(builder.screen)
        // Action is only checked when screen is present, so at most one null warning is logged per
        // call.
        val action = if (screen != null) builder.nonNullField(builder.action) else null
        val statEvent = if (screen != null && action != null) {
            SakStatEvent(screen, action, builder.storeImmediately)
        } else {
            null
        }
        if (statEvent == null) return null

        val enabled = isEnabled
        val storeNow = storeImmediately
        val timestamp = customTimestamp

        val settings = Stat.settings
        // Missing settings, a missing eventFilter or a rejecting filter all mean not available;
        // the second argument is true when the flag provider is absent, returns null or returns
        // false.
        val available = if (settings != null) {
            val flag = settings.flagProvider?.invoke()
            Stat.eventFilter?.isAvailable(statEvent, flag == null || !flag) ?: false
        } else {
            false
        }
        // A filtered-out event is still returned, just never generated or saved.
        if (!available) return statEvent

        val useMainState = statEvent.useMainState
        val time = timestamp ?: run {
            // Настройки должны быть инициализированы
            Stat.settings!!
            System.currentTimeMillis()
        }

        val state = (if (useMainState) Stat.mainEventState else Stat.secondaryEventState).get()
        val generator = Stat.settings?.eventGenerator
            ?: throw IllegalStateException("Null event generator!")

        // На главном потоке генерация и сохранение уходят в фоновый executor
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Stat.executor.execute {
                val eventData = generator.generateEvent(time, statEvent, state)
                if (eventData.platform.name == "NO_PLATFORM") {
                    Log.w("Stat", "No suitable event generator found for event, saving cancelled")
                } else {
                    Stat.saveEvent(enabled, useMainState, storeNow, statEvent, eventData)
                }
            }
            // Returns before the background job has run, so the event may not be stored yet.
            return statEvent
        }

        val eventData = generator.generateEvent(time, statEvent, state)
        // A NO_PLATFORM result means no generator handled the event, so it is logged and not
        // saved.
        val data = if (eventData.platform.name == "NO_PLATFORM") {
            Log.w("Stat", "No suitable event generator found for event, saving cancelled")
            null
        } else {
            eventData
        }
        if (data != null) {
            Stat.saveEvent(enabled, useMainState, storeNow, statEvent, data)
        }

        return statEvent
    }

    /**
     * Обёртка над проверкой инициализированности полей в наследуемых билдерах.
     */
    fun <T> nonNullField(field: T?): T? {
        if (field == null)
            L.w("Incorrect event with null value in event ${this::class.simpleName}.")
        return field
    }
}
