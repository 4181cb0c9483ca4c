/*
 * Builds a request from an app id and permission name, adding the device id read from the shared
 * API config at construction and a value fixed to true.
 */
package com.vk.superapp.api.internal.requests.permission;

import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.internal.WebApiBiRequest;

public final class AppsSetDevicePermissionsRequest extends WebApiBiRequest {
    public AppsSetDevicePermissionsRequest(long appId, String permissionName) {
        param(appId, "app_id");

        String deviceId = SuperappApiCore.getApiConfig$api_release().deviceId.getValue();

        param("device_id", deviceId);
        param("name", permissionName);
        param("value", "true");
    }
}
