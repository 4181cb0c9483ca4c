package com.vk.registration.funnels

import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import com.vk.core.serialize.Serializer
import com.vk.stat.sak.scheme.SchemeStatSak
import kotlin.collections.ArrayDeque

/**
 * Хранит историю просмотренных экранов, при переходе на ранее просмотренный экран автоматически
 * происходит разматывание истории до соответствующего экрана, например.
 *
 * Экраны А, Б, В
 * Изначально: [А]
 * Переход на экран Б: [А, Б]
 * Переход на экран В: [А, Б, В]
 * Переход обратно на экран А: [А]
 */
@MainThread
class RegistrationFunnelScreenStack @VisibleForTesting internal constructor(
    @VisibleForTesting internal val screens: ArrayDeque<RegistrationFunnelScreen>
) : Serializer.StreamParcelableAdapter() {

    internal class RegistrationFunnelScreen(val screen: SchemeStatSak.EventScreen, val skipWhenReturningBack: Boolean) :
        Serializer.StreamParcelableAdapter() {
        override fun serializeTo(s: Serializer) {
            // Stored by ordinal, so reordering EventScreen entries misreads stacks saved earlier.
            s.writeInt(screen.ordinal)
            // Written as a byte and read back with readBoolean; keep the order and format paired
            // with CREATOR.
            s.writeByte(if (skipWhenReturningBack) 1 else 0)
        }

        /**
         * Both fields count, so the same screen with a different skip flag is unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegistrationFunnelScreen) return false

            if (screen != other.screen) return false
            if (skipWhenReturningBack != other.skipWhenReturningBack) return false

            return true
        }

        override fun hashCode(): Int {
            var result = screen.hashCode()
            result = 31 * result + (if (skipWhenReturningBack) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "RegistrationFunnelScreen(screen=$screen, skipWhenReturningBack=$skipWhenReturningBack)"
        }


        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<RegistrationFunnelScreen>() {
                override fun createFromSerializer(s: Serializer): RegistrationFunnelScreen {
                    return RegistrationFunnelScreen(
                        SchemeStatSak.EventScreen.values()[s.readInt()],
                        s.readBoolean()
                    )
                }

                override fun newArray(size: Int): Array<RegistrationFunnelScreen?> = arrayOfNulls(size)
            }
        }
    }

    constructor() : this(
        ArrayDeque()
    )

    /** Возвращает текущий экран */
    val current: SchemeStatSak.EventScreen?
        get() = screens.lastOrNull()?.screen

    /**
     * Возвращает предыдущий экран в истории начиная с предпоследнего, который не помечен
     * [RegistrationFunnelScreen.skipWhenReturningBack]
     */
    val previous: SchemeStatSak.EventScreen?
        get() {
            // The current screen is never its own previous.
            if (screens.size < 2) {
                return null
            }
            // Walks back from the entry before current, passing skipped ones, e.g. [A, B(skip), C]
            // gives A.
            for (i in screens.size - 2 downTo 0) {
                val value = screens.getOrNull(i) ?: continue
                if (!value.skipWhenReturningBack) {
                    return value.screen
                }
            }
            return null
        }

    /**
     * Добавляет новый экран в историю, если он не совпадает с текущим. Если экран находится не в
     * конце [screens], то все, что находится после, удаляется. Если такой экран уже был в
     * [screens], то он не добавляется.
     */
    fun updateCurrent(screen: SchemeStatSak.EventScreen?, skipWhenReturningBack: Boolean) {
        // A null screen or a repeat of current leaves the history unchanged.
        if (screen == null || current == screen) {
            return
        }
        // Ищем экран с конца
        var index = -1
        // Entries marked skipWhenReturningBack are never rewound to. Revisiting such a screen
        // appends a new entry.
        for ((indexTemp, value) in screens.withIndex().reversed()) {
            if (value.screen == screen && !value.skipWhenReturningBack) {
                index = indexTemp
                break
            }
        }
        // Если экран не найден, добавляем его
        if (index == -1) {
            screens.addLast(RegistrationFunnelScreen(screen, skipWhenReturningBack))
            return
        }
        // Удаляем все экраны после найденного
        repeat(screens.size - 1 - index) {
            screens.removeLastOrNull()
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeList(screens)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<RegistrationFunnelScreenStack>() {
            override fun createFromSerializer(s: Serializer): RegistrationFunnelScreenStack {
                val screensList = s.readArrayList(RegistrationFunnelScreen::class.java)
                // Expects a list written by serializeTo.
                return RegistrationFunnelScreenStack(ArrayDeque(screensList!!))
            }

            override fun newArray(size: Int): Array<RegistrationFunnelScreenStack?> = arrayOfNulls(size)
        }
    }
}
