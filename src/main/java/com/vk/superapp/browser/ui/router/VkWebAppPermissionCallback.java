/*
 * Declares no methods, so implementers gain the type without behavior.
 */
package com.vk.superapp.browser.ui.router;

public interface VkWebAppPermissionCallback {

}
