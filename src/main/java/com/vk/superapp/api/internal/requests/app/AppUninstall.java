/*
 * Builds an apps.uninstall call for one app id; the boolean base turns any response into true.
 */
package com.vk.superapp.api.internal.requests.app;

import com.vk.superapp.api.internal.WebBoolApiRequest;

public final class AppUninstall extends WebBoolApiRequest {

    public AppUninstall(long appId) {
        super("apps.uninstall");
        param(appId, "app_id");
    }
}
