/*
 * A singleton property reference that forwards every read of createSubscriptionResult on a
 * SubscriptionOrder to that member property.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import kotlin.reflect.KProperty1

object CreateSubscriptionResultProperty : KProperty1<SubscriptionOrder, CreateSubscriptionResult> by SubscriptionOrder::createSubscriptionResult
