/*
 * Builds apps.removeFromMenu for one app id; the boolean base turns any response into true.
 */
package com.vk.superapp.api.internal.requests.app;

import com.vk.superapp.api.internal.WebBoolApiRequest;

public final class AppsRemoveFromMenu extends WebBoolApiRequest {
    public AppsRemoveFromMenu(long appId) {
        super("apps.removeFromMenu");
        param(appId, "app_id");
    }
}
