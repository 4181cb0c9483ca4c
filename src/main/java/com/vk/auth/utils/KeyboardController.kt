package com.vk.auth.utils

import com.vk.core.util.Screen
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the keyboard observers of the auth screens. The screen life cycle feeds it the bottom window
 * inset and tells the observers when the keyboard opens or closes.
 */
object KeyboardController {

    interface Observer {
        fun onKeyboardOpened(keyboardHeight: Int)

        fun onKeyboardClosed()
    }

    /** Observers in the order they were added; safe to change while being notified. */
    @JvmStatic
    val observers: MutableList<Observer> = CopyOnWriteArrayList()

    /** The bottom inset seen last; events are sent only when it changes. */
    @JvmStatic
    var lastBottomInset: Int = 0

    /** A bottom inset above this height is the keyboard, anything lower the navigation bar. */
    @JvmStatic
    val windowHeight: Int
        get() = Screen.dp(100)

    @JvmStatic
    fun addObserver(observer: Observer) {
        if (observer !in observers) observers.add(observer)
    }

    @JvmStatic
    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }
}
