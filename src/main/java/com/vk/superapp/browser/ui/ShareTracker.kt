/*
 * Records a share of the given type in the presenter's bridge analytics, under the SHARE method's
 * full name.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.navigation.data.AppShareType

class ShareTracker(
    private val view: VkBrowserView,
) : (AppShareType) -> Unit {
    override fun invoke(type: AppShareType) {
        // Any exception from tracking is swallowed rather than thrown to the caller, and a null
        // bridgeAnalytics skips the call.
        kotlin.runCatching {
            view.presenter.bridgeAnalytics?.trackSharingEvent(JsApiMethodType.SHARE.fullName, type)
        }
    }
}
