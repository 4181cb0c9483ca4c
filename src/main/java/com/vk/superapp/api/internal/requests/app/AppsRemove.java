/*
 * Builds an apps.remove call for the given id, parsed to true on any response.
 */
package com.vk.superapp.api.internal.requests.app;

import com.vk.superapp.api.internal.WebBoolApiRequest;

public final class AppsRemove extends WebBoolApiRequest {

    public AppsRemove(long id) {
        super("apps.remove");
        param(id, "id");
    }
}
