/*
 * Drives a small integer state machine from the companion: a call in the idle state only advances
 * it, the next call reports events to the web app, and the ready state ignores calls. A fragment
 * change is sent first when the presenter's URL fragment differs from the known one.
 */
package com.vk.superapp.browser.internal.utils.foreground

import android.net.Uri
import androidx.annotation.MainThread
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.VkUiView
import org.json.JSONObject

/**
 * Sends the `view_restore` JS event (and `change_fragment` when the location changed)
 * on the second [notifyAppForeground] call. The first call is skipped, and once the
 * event has been sent all further calls have no result.
 */
internal class AppForegroundNotifier(
    private val browser: VkBrowser,
    private val presenter: VkUiView.Presenter
) {
    private var state: Int = STATE_IDLE

    @MainThread
    fun notifyAppForeground() {
        // Only the idle and ready states return early; the in-progress states fall through to send
        // events.
        when (state) {
            STATE_IDLE -> {
                state = STATE_FIRST_FOREGROUND_IN_PROGRESS
                return
            }
            STATE_ALL_READY -> {
                return
            }
        }

        val currentUrl = presenter.urlToLoad
        if (browser.state.isLoaded && currentUrl != null) {
            val eventData = JSONObject()

            val location: UrlFragment? = presenter.location
            // The presenter's location wins; the browser's stored fragment is the fallback.
            val currentLocation: String? = location?.fragment
                ?: browser.state.data.fragment
            val newLocation = Uri.parse(currentUrl).fragment
            // E.g. known fragment page1 and a URL ending in #page2 send change_fragment with
            // location page2; if the URL has no fragment, the event goes out with an empty object.
            if (currentLocation != newLocation && state != STATE_INSTANCE_RESTORED_FOREGROUND_IN_PROGRESS) {
                newLocation?.let {
                    eventData.put("location", it)
                }
                browser.sendDataEventInstantly(JsApiEvent.CHANGE_FRAGMENT, eventData)
            }
        }

        browser.sendDataEventInstantly(JsApiEvent.VIEW_RESTORE, JSONObject())
        state = STATE_ALL_READY
    }

    private companion object {
        private const val STATE_IDLE = 1
        private const val STATE_FIRST_FOREGROUND_IN_PROGRESS = 2
        private const val STATE_INSTANCE_RESTORED_FOREGROUND_IN_PROGRESS = 3
        private const val STATE_ALL_READY = 4
    }
}
