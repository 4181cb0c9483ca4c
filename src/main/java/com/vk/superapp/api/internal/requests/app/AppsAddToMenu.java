/*
 * Builds an apps.addToMenu call with the given app id; any parsed response yields true.
 */
package com.vk.superapp.api.internal.requests.app;

import com.vk.superapp.api.internal.WebBoolApiRequest;

public final class AppsAddToMenu extends WebBoolApiRequest {

    public AppsAddToMenu(long appId) {
        super("apps.addToMenu");
        param(appId, "app_id");
    }
}
