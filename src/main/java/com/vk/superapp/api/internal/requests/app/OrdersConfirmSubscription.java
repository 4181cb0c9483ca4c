/*
 * Confirms an order's subscription with its confirm hash and app id through
 * orders.confirmSubscription.
 */
package com.vk.superapp.api.internal.requests.app;

import com.vk.superapp.api.internal.WebApiRequest;

import org.json.JSONObject;

public final class OrdersConfirmSubscription extends WebApiRequest<SubscriptionConfirmResult> {
    public OrdersConfirmSubscription(String confirm_hash, int order_id, long app_id) {
        super("orders.confirmSubscription");
        param(order_id, "order_id");
        param("confirm_hash", confirm_hash);
        param(app_id, "app_id");
    }

    @Override
    public final SubscriptionConfirmResult parse(JSONObject jSONObject) {
        // optInt yields 0 when response is missing or not numeric, so those cases become FAILURE,
        // like any value other than 1.
        return jSONObject.optInt("response") == 1 ? SubscriptionConfirmResult.SUCCESS : SubscriptionConfirmResult.FAILURE;
    }
}
