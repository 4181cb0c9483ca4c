/*
 * Holds a browser view and a BehaviorSubject of Unit as the callback for the subscription-cancel
 * confirmation sheet.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.ui.sheet.ConfirmSubscriptionCancelBottomSheet
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ConfirmCancelCallback(
    val browserView: VkBrowserView, val cancelSubject: BehaviorSubject<Unit>
) : ConfirmSubscriptionCancelBottomSheet.Callback
