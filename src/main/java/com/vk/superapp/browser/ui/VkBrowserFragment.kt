/*
 * Builds function values bound to a browser fragment. The notifier, when invoked, turns granted
 * Android permissions into scope names and publishes them with the fragment presenter's app id on
 * the event bus. The other helpers give bound method references for bridge provision and data
 * loading, plus a predicate that always returns false.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.utils.VkUiPermissionGranted
import com.vk.superapp.browser.utils.VkUiRxEventKt.eventBus

/**
 * Publishes a [VkUiPermissionGranted] event for the current app, with the granted
 * Android permissions translated to mini app scope names.
 */
internal fun permissionsGrantedNotifier(
    callback: VkBrowserFragment.Callback,
    androidPermissions: List<String>
): () -> Unit = {
    val appId = callback.fragment.presenter.appId
    val scopes = ArrayList<String>()
    for (permission in androidPermissions) {
        // Storage and media permissions all add "storage", so READ_MEDIA_IMAGES plus
        // READ_MEDIA_VIDEO yields two "storage" entries. An input with no matching permissions
        // still publishes an event, with empty scopes.
        when (permission) {
            "android.permission.POST_NOTIFICATIONS" -> scopes.add("push_notifications")
            "android.permission.ACCESS_FINE_LOCATION" -> scopes.add("location")
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.WRITE_EXTERNAL_STORAGE" -> scopes.add("storage")
            "android.permission.CAMERA" -> scopes.add("camera")
            "android.permission.RECORD_AUDIO" -> scopes.add("audio")
            // Other permissions have no matching scope
        }
    }
    eventBus.publishEvent(VkUiPermissionGranted(appId, scopes))
}

/**
 * The reference is bound to this fragment instance, so each call runs provideBridge on it.
 */
internal fun bridgeProvider(fragment: VkBrowserFragment) = fragment::provideBridge

internal val alwaysFalse: () -> Boolean = { false }

internal fun dataLoader(fragment: VkBrowserFragment) = fragment::loadData
