/*
 * Implements the analytics bridge as a singleton that does nothing. Every tracking call,
 * initialize and updateParams returns without effect, and getTrackerId emits a constant string at
 * once without consulting any tracker. It fits wherever a SuperappAnalyticsBridge is required but
 * no analytics should be sent.
 */
package com.vk.superapp.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import io.reactivex.rxjava3.core.Single

object StubSuperappAnalytics : SuperappAnalyticsBridge {

    /**
     * Single.just emits as soon as it is subscribed to, with no scheduler switch or I/O, unlike
     * the MyTracker version.
     */
    override fun getTrackerId(context: Context): Single<String> {
        return Single.just("")
    }

    override fun initialize(app: Application) {
        // Stub
    }

    override fun updateParams(bundle: Bundle) {
        // Stub
    }

    override fun trackEvent(name: String) {
        // Stub
    }

    override fun trackNewMenuOpen() {
        // Stub
    }

    override fun trackNewMenuClose() {
        // Stub
    }

    override fun trackNewMenuClick(click: SuperappAnalyticsBridge.ActionMenuClick) {
        // Stub
    }

    override fun trackLogin(userId: UserId) {
        // Stub
    }

    override fun trackRegistration(id: UserId) {
        // Stub
    }

    override fun trackMiniAppOpen(appId: Long, userId: UserId, queryParams: String) {
        // Stub
    }

    override fun trackMiniAppClose(appId: Long, userId: UserId) {
        // Stub
    }

    override fun trackMiniAppLogin(appId: Long, userId: UserId, customUserId: String?) {
        // Stub
    }

    override fun trackMiniAppRegistration(appId: Long, userId: UserId, customUserId: String?) {
        // Stub
    }

    override fun trackMiniAppEvent(
        appId: Long,
        userId: UserId,
        customUserId: String?,
        eventName: String?,
        params: HashMap<String, String>?
    ) {
        // Stub
    }

    override fun trackDialogActionClick(click: SuperappAnalyticsBridge.DialogActionClick) {
        // Stub
    }

    override fun trackNotificationsPopup(popup: SuperappAnalyticsBridge.ActionGamesNotificationsPopup) {
        // Stub
    }

    /**
     * Unlike the MyTracker bridge, exceptions here are neither logged nor rethrown on the main
     * thread.
     */
    override fun trackExceptionOrFail(e: Exception) {
        // Stub
    }

    /**
     * The params map is left untouched, whereas the MyTracker version writes a pkg entry into it.
     */
    override fun trackEvent(name: String, params: LinkedHashMap<String, String?>) {
        // Stub
    }
}
