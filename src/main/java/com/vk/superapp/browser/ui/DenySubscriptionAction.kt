/*
 * Handles the user declining a subscription: it first sends USER_DENIED for SHOW_SUBSCRIPTION_BOX
 * to the web page, then completes the subject, which ends the stream for its observers.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DenySubscriptionAction(
    private val view: VkBrowserView,
    private val subject: BehaviorSubject<Unit>,
) : () -> Unit {

    override fun invoke() {
        view.browser.sendFailureEvent(JsApiMethodType.SHOW_SUBSCRIPTION_BOX, VkAppsErrors.Client.USER_DENIED, null)
        subject.onComplete()
    }
}
