/*
 * Maps a subscription creation result to a SubscriptionOrder through a constructor reference.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult

internal val SubscriptionOrderFactory: (CreateSubscriptionResult) -> SubscriptionOrder = ::SubscriptionOrder
