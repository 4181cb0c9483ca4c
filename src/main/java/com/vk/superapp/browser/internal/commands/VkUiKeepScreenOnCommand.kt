/*
 * Handles a web bridge request to keep the device screen awake for a limited number of seconds.
 * execute parses the JSON payload, checks the caller's app id against the fixed list and the time
 * range, then calls keepScreenOnTimed. That method sets the flag, reports success and starts a
 * timer whose completion, error or disposal clears the flag. A new request disposes the previous
 * timer first.
 */
package com.vk.superapp.browser.internal.commands

import androidx.fragment.app.Fragment

import com.vk.core.util.Screen
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.WebLogger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

internal class VkUiKeepScreenOnCommand(
    fragment: VkBrowserFragment
) : VkUiBaseCommand() {

    private val fragment: Fragment = fragment

    private var timerDisposable: Disposable? = null

    override fun execute(data: String?) {
        // A null payload returns without sending any event to the bridge.
        data ?: return
        val invalidParams = VkAppsErrors.Client.INVALID_PARAMS
        try {
            val json = JSONObject(data)
            // A missing or non-numeric "time" throws here, and the catch below reports it as
            // invalid params.
            val time = json.getInt("time")

            // A null bridge or presenter gives a null id, which is not in the list, so the request
            // is denied.
            if (bridge?.presenter?.appId !in allowedAppIds) {
                bridge?.sendEventFailed(
                    JsApiMethodType.KEEP_SCREEN_ON,
                    VkAppsErrors.Client.ACCESS_DENIED
                )
                return
            }

            // For example, 1800 passes while 1801 or -1 fails; 0 passes and gives a zero-second
            // timer.
            if (time !in 0..MAX_TIME) {
                bridge?.sendEventFailed(JsApiMethodType.KEEP_SCREEN_ON, invalidParams)
                return
            }

            keepScreenOnTimed(time)
        } catch (e: Exception) {
            bridge?.sendEventFailed(JsApiMethodType.KEEP_SCREEN_ON, invalidParams)
            WebLogger.e(e)
        }
    }

    fun keepScreenOnTimed(time: Int) {
        // Disposing the old timer runs its doOnDispose, which clears the flag, so this must come
        // before the flag is set again.
        timerDisposable?.dispose()
        fragment.activity?.let { Screen.setKeepScreenOn(it, true) }
        bridge?.sendEventSuccess(JsApiMethodType.KEEP_SCREEN_ON, null, JSONObject().put("result", true))
        // minOf caps callers that invoke this method directly and skip execute's range check.
        val disposable = Completable
            .timer(minOf(time, MAX_TIME).toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { fragment.activity?.let { a -> Screen.setKeepScreenOn(a, false) } }
            .subscribe({
                fragment.activity?.let { a -> Screen.setKeepScreenOn(a, false) }
            }, {
                fragment.activity?.let { a -> Screen.setKeepScreenOn(a, false) }
                bridge?.sendEventFailed(JsApiMethodType.KEEP_SCREEN_ON, it)
                WebLogger.e(it)
            })
        timerDisposable = disposable
        disposables?.add(disposable)
    }

    companion object {

        private const val MAX_TIME = 1800

        // Apps that may use the keep-screen-on method
        @JvmField
        val allowedAppIds = listOf(
            7573939L,
            7475344L,
            7405838L,
            7388073L,
            7942588L,
            7914181L
        )
    }
}
