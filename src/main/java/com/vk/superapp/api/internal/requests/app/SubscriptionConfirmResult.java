/*
 * Outcome of confirming a subscription, SUCCESS or FAILURE, as produced by
 * OrdersConfirmSubscription.
 */
package com.vk.superapp.api.internal.requests.app;

public enum SubscriptionConfirmResult {
    SUCCESS,
    FAILURE
}
