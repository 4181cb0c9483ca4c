/*
 * Sends superapp analytics to MyTracker through the analytics bridge interface. initialize must
 * run first: it optionally starts the tracker and stores the Application, and both trackEvent
 * overloads read that Application's package name, so calling them earlier fails on the unset
 * lateinit field. Plain events get the configured prefix on their names. Mini-app events go
 * through MiniAppEventBuilder, keyed by app ID and user ID. updateParams adds a real VK user ID to
 * the tracker's custom user IDs, while menu, dialog and popup calls send nothing.
 */
package com.vk.superapp.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.my.tracker.MyTracker
import com.my.tracker.miniapps.MiniAppEventBuilder
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.isReal
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class MyTrackerAnalytics(private val config: MyTrackerAnalyticsConfig) : SuperappAnalyticsBridge {

    private lateinit var context: Application

    /**
     * The instance ID is read on the io scheduler, so subscribers get it off the calling thread.
     */
    override fun getTrackerId(context: Context): Single<String> {
        return Single
            .fromCallable { MyTracker.getInstanceId(context) }
            .subscribeOn(Schedulers.io())
    }

    override fun initialize(app: Application) {
        if (config.shouldInitialize) {
            // The !! throws NullPointerException if shouldInitialize is true but trackerId was
            // left null. When shouldInitialize is false the tracker is not started here, but the
            // context is still stored and the event below is still sent.
            MyTracker.initTracker(config.trackerId!!, app)
        }
        // Must be set before the trackEvent call below, which reads context for the package name.
        context = app
        // The device ID is used as a parameter key with a null value. With the default prefix the
        // event is sent as SAK_initialize.
        trackEvent("initialize", linkedMapOf(SuperappApiCore.deviceId to null))
    }

    override fun updateParams(bundle: Bundle) {
        val vkid = bundle.getParcelable<UserId>("USER_ID")
        // A missing USER_ID gives null and skips the update, as does an ID for which isReal is
        // false.
        if (vkid?.isReal() == true) {
            val vkidString = vkid.toString()
            val params = MyTracker.getTrackerParams()
            // Existing IDs are merged through a set, so the vkid is never stored twice; for
            // example, [a, b] plus b stays [a, b]. If there are no IDs yet, a one-element array is
            // created.
            params.customUserIds?.run {
                params.customUserIds = (setOf(*this) + vkidString).toTypedArray()
            } ?: run {
                params.customUserIds = arrayOf(vkidString)
            }
            params.setVkId(vkidString)
        }
    }

    override fun trackEvent(name: String) {
        // Builds a fresh map that holds only the package name under pkg.
        MyTracker.trackEvent(config.eventsNamePrefix + name, LinkedHashMap<String, String?>().apply {
            put("pkg", context.packageName)
        })
    }

    override fun trackNewMenuOpen() {}

    override fun trackNewMenuClose() {}

    override fun trackNewMenuClick(click: SuperappAnalyticsBridge.ActionMenuClick) {}

    override fun trackLogin(userId: UserId) {
        trackEvent("Login")
    }

    override fun trackRegistration(id: UserId) {
        trackEvent("Registration")
    }

    override fun trackMiniAppOpen(appId: Long, userId: UserId, queryParams: String) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(appId.toString(), userId.value.toString())
                .openEvent(queryParams)
                .build()
        )
    }

    override fun trackMiniAppClose(appId: Long, userId: UserId) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(appId.toString(), userId.value.toString())
                .closeEvent()
                .build()
        )
    }

    override fun trackMiniAppLogin(appId: Long, userId: UserId, customUserId: String?) {
        MyTracker.trackMiniAppEvent(MiniAppEventBuilder
            .newEventBuilder(appId.toString(), userId.toString())
            .loginEvent()
            .let { if (customUserId != null) it.withCustomUserId(customUserId) else it }
            .build()
        )
    }

    /**
     * customUserId is attached only when it is non-null; otherwise the builder passes through
     * unchanged.
     */
    override fun trackMiniAppRegistration(appId: Long, userId: UserId, customUserId: String?) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(appId.toString(), userId.value.toString())
                .registrationEvent()
                .let { if (customUserId != null) it.withCustomUserId(customUserId) else it }
                .build()
        )
    }

    override fun trackMiniAppEvent(
        appId: Long,
        userId: UserId,
        customUserId: String?,
        eventName: String?,
        params: HashMap<String, String>?
    ) {
        // eventName is passed to customEvent as is, even when null. customUserId and params are
        // each attached only when non-null.
        MyTracker.trackMiniAppEvent(MiniAppEventBuilder
                .newEventBuilder(appId.toString(), userId.value.toString())
                .customEvent(eventName)
                .let { if (customUserId != null) it.withCustomUserId(customUserId) else it }
                .let { if (params != null) it.withEventParams(params) else it }
                .build())
    }

    override fun trackDialogActionClick(click: SuperappAnalyticsBridge.DialogActionClick) {
        // Not tracked by MyTracker
    }

    override fun trackNotificationsPopup(popup: SuperappAnalyticsBridge.ActionGamesNotificationsPopup) {
        // Not tracked by MyTracker
    }

    override fun trackExceptionOrFail(e: Exception) {
        // A null message is turned into the text "null" by toString.
        Log.e("MyTrackerLog", e.message.toString(), e)
        if (!SuperappApiCore.config.debugConfig.isPublic) {
            // When the debug config is not public, the exception is rethrown in a task posted to
            // the main looper. It then surfaces as an uncaught exception on the main thread
            // instead of in the caller.
            Handler(Looper.getMainLooper()).post { throw e }
        }
    }

    override fun trackEvent(name: String, params: LinkedHashMap<String, String?>) {
        // The pkg entry is written into the caller's own map, so that map changes and any existing
        // pkg value is overwritten.
        MyTracker.trackEvent(config.eventsNamePrefix + name, params.also {
            it["pkg"] = context.packageName
        })
    }
}
