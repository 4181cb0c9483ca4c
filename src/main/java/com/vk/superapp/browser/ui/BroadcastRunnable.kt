/*
 * Broadcasts the held Intent when run; nothing is sent if the application context is null.
 */
package com.vk.superapp.browser.ui

import android.content.Intent
import ru.brisarex.dbz.BaseApplication

/**
 * отправление Broadcast
 */
class BroadcastRunnable(private val intent: Intent) : Runnable {
    override fun run() {
        BaseApplication.appContext?.sendBroadcast(intent)
    }
}
