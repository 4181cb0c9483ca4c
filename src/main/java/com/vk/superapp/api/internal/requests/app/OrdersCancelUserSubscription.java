/*
 * Cancels a user's subscription to an app through orders.cancelUserSubscription, always with
 * pending_cancel set to 1, and maps the numeric response to a result.
 */
package com.vk.superapp.api.internal.requests.app;

import com.vk.superapp.api.internal.WebApiRequest;

import org.json.JSONObject;

public final class OrdersCancelUserSubscription extends WebApiRequest<OrdersCancelUserSubscription.CancelResult> {

    public OrdersCancelUserSubscription(int i, int i2) {
        super("orders.cancelUserSubscription");
        param(i, "app_id");
        param(i2, "subscription_id");
        param(1, "pending_cancel");
    }

    @Override
    public final CancelResult parse(JSONObject jSONObject) throws org.json.JSONException {
        // Only a response equal to 1 is SUCCESS and any other number is ERROR; a missing or
        // non-numeric response throws.
        return jSONObject.getInt("response") == 1 ? CancelResult.SUCCESS : CancelResult.ERROR;
    }

    public enum CancelResult {
        SUCCESS,
        ERROR
    }
}
